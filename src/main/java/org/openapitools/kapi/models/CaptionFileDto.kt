package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * type and url are both required. type must be one of the three Type constants.
 */
data class CaptionFileDto (

    @Json(name = "type")
    val type: CaptionFileDto.Type,

    @Json(name = "url")
    val url: kotlin.String

) {

    /**
    * Values: webvtt,srt,transcript
    */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * Annotation names match the value strings; keep them identical when adding types.
         */
        @Json(name = "webvtt")
        webvtt("webvtt"),
        @Json(name = "srt")
        srt("srt"),
        @Json(name = "transcript")
        transcript("transcript");
    }

}
