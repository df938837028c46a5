package org.openapitools.kapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateAuthcodeRequestDto (

    @Json("mode")
    val mode: UpdateAuthcodeRequestDto.AuthcodeMode

) {

    /**
    * Values: onboardingMinusStart,activate
    */
    @JsonClass(generateAdapter=false)
    enum class AuthcodeMode(val value: kotlin.String) {
    
        @Json(name="onboarding-start")
        onboardingMinusStart(value = "onboarding-start"),
    
        @Json(name="activate")
        activate(value = "activate");

    }

}
