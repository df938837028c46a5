/*
 * Moshi maps this JSON model of a caption track, which pairs a language and a label with a kind.
 * The nested enum ties each kind to its wire string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class CaptionLabelDto (

    @Json(name = "language")
    val language: String,

    @Json(name = "label")
    val label: String,

    @Json(name = "type")
    val type: Type

) {

    /**
     * With adapter generation off, Moshi's built-in enum adapter reads the Json names on the
     * constants.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "closed_captions")
        closed_captions("closed_captions"),
        @Json(name = "subtitles")
        subtitles("subtitles"),
        @Json(name = "audio_description")
        audio_description("audio_description");
    }

}
