/*
 * Holds the single access token sent for a Google login.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class LoginGoogleUserDto(
    @Json(name = "accessToken")
    val accessToken: String
)
