/*
 * Labels an audio track with a language, label text and a track type whose JSON names are
 * snake_case.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class AudioTrackLabelDto (

    @Json(name = "language")
    val language: String,

    @Json(name = "label")
    val label: String,

    @Json(name = "type")
    val type: TrackLabelType

) {

    /**
     * Values: sound_track,audio_description
     */
    @JsonClass(generateAdapter = false)
    enum class TrackLabelType(val value: kotlin.String){
        @Json(name = "sound_track")
        sound_track("sound_track"),
        @Json(name = "audio_description")
        audio_description("audio_description");
    }

}
