package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * DTO for password authentication.
 */
data class PasswordMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String,

    @Json(name = "password")
    val password: kotlin.String

)
