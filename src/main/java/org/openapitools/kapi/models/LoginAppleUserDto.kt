/*
 * Holds the identity token and nonce sent for an Apple login.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class LoginAppleUserDto(
    @Json(name = "identityToken")
    val identityToken: String,
    @Json(name = "nonce")
    val nonce: String
)
