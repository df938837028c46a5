/*
 * Describes a text track for Moshi JSON mapping: its language, label and kind. The kind is limited
 * to three fixed wire strings.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class SubtextLabelDto (

    @Json(name = "language")
    val language: kotlin.String,

    @Json(name = "label")
    val label: kotlin.String,

    @Json(name = "type")
    val type: SubtextLabelDto.SubtextLabelType

) {

    /**
    * Values: closed_captions,subtitles,audio_description
    */
    @JsonClass(generateAdapter=false)
    enum class SubtextLabelType(val value: kotlin.String) {
    
        @Json(name="closed_captions")
        closed_captions(value = "closed_captions"),
    
        @Json(name="subtitles")
        subtitles(value = "subtitles"),
    
        @Json(name="audio_description")
        audio_description(value = "audio_description");

    }

}
