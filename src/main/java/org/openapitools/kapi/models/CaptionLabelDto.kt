package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

data class CaptionLabelDto (

    @PropertyNameAnnotation(name = "language")
    val language: String,

    @PropertyNameAnnotation(name = "label")
    val label: String,

    @PropertyNameAnnotation(name = "type")
    val type: Type

) {

    /**
     * Each constant's value repeats its annotated name, so a rename must change both strings
     * together or the spellings will differ.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Type(val value: String) {
        @PropertyNameAnnotation(name = "closed_captions")
        closed_captions("closed_captions"),
        @PropertyNameAnnotation(name = "subtitles")
        subtitles("subtitles"),
        @PropertyNameAnnotation(name = "audio_description")
        audio_description("audio_description");
    }

}
