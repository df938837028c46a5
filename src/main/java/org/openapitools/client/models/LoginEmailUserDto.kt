/*
 * Holds the email and password strings for an email login, and both are required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class LoginEmailUserDto (

    @Json(name = "email")
    val email: kotlin.String,

    @Json(name = "password")
    val password: kotlin.String

)
