/*
 * Moshi reads an action object with a required type and message.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class ActionDto (

    @Json(name = "type")
    val type: ActionDto.Type,

    @Json(name = "message")
    val message: kotlin.String
) {

    /**
    * Values: logIn,signUp
    */

    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String) {
        /**
         * Moshi matches the Json name, and value keeps the same text for code that needs the raw
         * string.
         */
        @Json(name = "logIn") logIn("logIn"),
        @Json(name = "signUp") signUp("signUp");
    }
}
