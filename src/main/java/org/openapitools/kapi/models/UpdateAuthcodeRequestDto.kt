/*
 * Request body that picks one of two modes; Moshi writes the mode as its @Json string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateAuthcodeRequestDto (

    @Json(name = "mode")
    val mode: UpdateAuthcodeRequestDto.Mode

) {

    /**
    * Values: onboardingMinusStart,activate
    */
    @JsonClass(generateAdapter=false)
    enum class Mode(val value: kotlin.String) {
    
        /**
         * The wire string differs from the constant name, so Moshi goes by this annotation and not
         * by name().
         */
        @Json(name="onboarding-start")
        onboardingMinusStart(value = "onboarding-start"),
    
        @Json(name="activate")
        activate(value = "activate");

    }

}
