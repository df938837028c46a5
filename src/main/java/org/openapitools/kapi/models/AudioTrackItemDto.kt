/*
 * Describes one audio track: its label, language code and audio-description flag, all required.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class AudioTrackItemDto (

    @Json(name = "label")
    val label: String,

    @Json(name = "languageCode")
    val languageCode: String,

    @Json(name = "isAudioDescription")
    val isAudioDescription: Boolean

)
