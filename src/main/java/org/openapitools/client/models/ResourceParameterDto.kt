package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Possible parameters for a resource.
 *
 * @param videoId Optional identifier of a video item.
 * @param termId Optional identifier of a term.
 * @param title Optional title to display for certain resources.
 * @param message Optional message to display in a popup.
 * @param actions Optional actions to perform on a popup.
 */

data class ResourceParameterDto (

    @Json(name = "videoId")
    val videoId: kotlin.Int? = null,

    @Json(name = "termId")
    val termId: kotlin.Int? = null,

    @Json(name = "title")
    val title: kotlin.String? = null,

    @Json(name = "messageType")
    val messageType: MessageType? = null,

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
