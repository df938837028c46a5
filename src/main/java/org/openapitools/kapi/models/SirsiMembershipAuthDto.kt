/*
 * Moshi model of Sirsi membership credentials: a required login and optional password.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SirsiMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String,

    @Json(name = "password")
    val password: kotlin.String? = null

)
