/*
 * Moshi model of SIP membership credentials: a required login and optional password.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SipMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String,

    @Json(name = "password")
    val password: kotlin.String? = null

)
