/*
 * Wraps a JSON array of polymorphic video entries under "list".
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class VideoPolymorphListDto (
    @Json(name = "list") val list: List<VideoPolymorphDto>
)
