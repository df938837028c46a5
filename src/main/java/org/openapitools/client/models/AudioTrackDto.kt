/*
 * Wraps the JSON array under key list as audio track items.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AudioTrackDto (

    @Json(name = "list")
    val list: kotlin.collections.List<AudioTrackItemDto>

)
