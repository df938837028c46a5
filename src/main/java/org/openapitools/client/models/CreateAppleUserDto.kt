/*
 * Moshi-mapped request body carrying first and last name together with an identity token and a
 * nonce, all non-null strings.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateAppleUserDto(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "identityToken") val identityToken: String,
    @Json(name = "nonce") val nonce: String
)
