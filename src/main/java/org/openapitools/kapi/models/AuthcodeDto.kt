/*
 * Holds an authcode and its activation and onboarding flags as parsed by Moshi; userId, jwt and
 * visitorId may be absent and default to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class AuthcodeDto (

    @Json(name = "authcode")
    val authcode: kotlin.String,

    @Json(name = "activated")
    val activated: kotlin.Boolean,

    @Json(name = "onboardingStarted")
    val onboardingStarted: kotlin.Boolean,

    @Json(name = "userId")
    val userId: kotlin.Int? = null,

    @Json(name = "jwt")
    val jwt: kotlin.String? = null,

    @Json(name = "visitorId")
    val visitorId: kotlin.String? = null

)
