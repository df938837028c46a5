/*
 * Holds the email and password pair sent for an email login.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class LoginEmailUserDto(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String
)
