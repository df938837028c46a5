package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Every field is nullable and defaults to null. An object with no keys still builds, with every
 * property null, so readers must check each one.
 */
data class ResourceParameterDto (

    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "termId")
    val termId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "title")
    val title: kotlin.String? = null,

    @PropertyNameAnnotation(name = "messageType")
    val messageType: ResourceParameterDto.MessageType? = null,

    @PropertyNameAnnotation(name = "message")
    val message: kotlin.String? = null,

    @PropertyNameAnnotation(name = "actions")
    val actions: kotlin.collections.List<ActionDto>? = null

) {

    /**
     * Values: error,info,warning
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class MessageType(val value: kotlin.String){

        /**
         * Constants are lowercase, matching their value strings. Keep the annotation name, value
         * and identifier identical when editing.
         */
        @PropertyNameAnnotation(name = "error")
        error("error"),

        @PropertyNameAnnotation(name = "info")
        info("info"),

        @PropertyNameAnnotation(name = "warning")
        warning("warning");

    }
}
