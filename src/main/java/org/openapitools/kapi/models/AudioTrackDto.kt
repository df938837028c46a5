/*
 * Wraps a required list of audio track items for JSON.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class AudioTrackDto (

    @Json(name = "list")
    val list: List<AudioTrackItemDto>

)
