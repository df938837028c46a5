/*
 * Holds a required action type and message for JSON mapping.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class ActionDto (

    @Json(name = "type")
    val type: Type,

    @Json(name = "message")
    val message: String

) {

    /**
     * Values: logIn,signUp
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: kotlin.String){
        @Json(name = "logIn")
        logIn("logIn"),
        @Json(name = "signUp")
        signUp("signUp");
    }

}
