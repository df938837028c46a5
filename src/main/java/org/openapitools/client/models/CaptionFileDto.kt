/*
 * Points to one caption file by URL, typed by an enum whose @Json names match the lowercase wire
 * strings webvtt, srt and transcript.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class CaptionFileDto(
    @Json(name = "type") val type: Type,
    @Json(name = "url") val url: kotlin.String
) {

    /**
     * Values: webvtt,srt,transcript
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        @Json(name = "webvtt") webvtt("webvtt"),
        @Json(name = "srt") srt("srt"),
        @Json(name = "transcript") transcript("transcript");
    }
}
