/*
 * Carries optional details for a resource: video and term ids, a title, a message with an error,
 * info or warning severity, and a list of ActionDto entries. Every field defaults to null, so an
 * empty JSON object yields an instance with all fields null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class ResourceParameterDto (

    @Json(name = "videoId")
    val videoId: kotlin.Int? = null,

    @Json(name = "termId")
    val termId: kotlin.Int? = null,

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "messageType")
    val messageType: ResourceParameterDto.MessageType? = null,

    @Json(name = "message")
    val message: kotlin.String? = null,

    @Json(name = "actions")
    val actions: kotlin.collections.List<ActionDto>? = null

) {

    /**
     * Values: error,info,warning
     */
    @JsonClass(generateAdapter = false)
    enum class MessageType(val value: kotlin.String){

        @Json(name = "error")
        error("error"),

        @Json(name = "info")
        info("info"),

        @Json(name = "warning")
        warning("warning");

    }
}
