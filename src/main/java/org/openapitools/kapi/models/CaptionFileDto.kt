package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * type and url are both required. type must be one of the three Type constants.
 */
data class CaptionFileDto (

    @PropertyNameAnnotation(name = "type")
    val type: CaptionFileDto.Type,

    @PropertyNameAnnotation(name = "url")
    val url: kotlin.String

) {

    /**
    * Values: webvtt,srt,transcript
    */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * Annotation names match the value strings; keep them identical when adding types.
         */
        @PropertyNameAnnotation(name = "webvtt")
        webvtt("webvtt"),
        @PropertyNameAnnotation(name = "srt")
        srt("srt"),
        @PropertyNameAnnotation(name = "transcript")
        transcript("transcript");
    }

}
