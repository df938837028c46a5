package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * authcode, activated and onboardingStarted are required; userId, jwt and visitorId default to
 * null and may be omitted.
 */
data class AuthcodeDto (

    @PropertyNameAnnotation(name = "authcode")
    val authcode: kotlin.String,

    @PropertyNameAnnotation(name = "activated")
    val activated: kotlin.Boolean,

    @PropertyNameAnnotation(name = "onboardingStarted")
    val onboardingStarted: kotlin.Boolean,

    @PropertyNameAnnotation(name = "userId")
    val userId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "jwt")
    val jwt: kotlin.String? = null,

    @PropertyNameAnnotation(name = "visitorId")
    val visitorId: kotlin.String? = null

)
