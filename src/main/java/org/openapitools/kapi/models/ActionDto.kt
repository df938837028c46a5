package org.openapitools.kapi.models

import unnamed.ch2
import unnamed.yg2

data class ActionDto (

    @yg2(name = "type")
    val type: Type,

    @yg2(name = "message")
    val message: String

) {

    /**
     * Values: logIn,signUp
     */
    @ch2(generateAdapter = false)
    enum class Type(val value: kotlin.String){
        /**
         * Only these two names map to constants; other type strings match nothing.
         */
        @yg2(name = "logIn")
        logIn("logIn"),
        @yg2(name = "signUp")
        signUp("signUp");
    }

}
