package org.openapitools.kapi.models

import unnamed.ch2
import unnamed.yg2

data class AudioTrackLabelDto (

    @yg2(name = "language")
    val language: String,

    @yg2(name = "label")
    val label: String,

    @yg2(name = "type")
    val type: TrackLabelType

) {

    /**
     * Values: sound_track,audio_description
     */
    @ch2(generateAdapter = false)
    enum class TrackLabelType(val value: kotlin.String){
        /**
         * Constant names keep the snake_case wire form, so name, value and serialized name are
         * identical.
         */
        @yg2(name = "sound_track")
        sound_track("sound_track"),
        @yg2(name = "audio_description")
        audio_description("audio_description");
    }

}
