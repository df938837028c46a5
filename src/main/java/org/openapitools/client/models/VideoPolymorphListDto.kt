/*
 * JSON wrapper for a required list of polymorphic video entries.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VideoPolymorphListDto (

    @Json(name = "list")
    val list: kotlin.collections.List<VideoPolymorphDto>

)
