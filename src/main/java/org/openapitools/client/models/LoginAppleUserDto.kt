/*
 * Holds the identityToken and nonce strings sent for an Apple login, and both are required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class LoginAppleUserDto (

    @Json(name = "identityToken")
    val identityToken: kotlin.String,

    @Json(name = "nonce")
    val nonce: kotlin.String

)
