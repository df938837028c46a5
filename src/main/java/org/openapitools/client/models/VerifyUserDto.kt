/*
 * Moshi body carrying a single non-null actionJwt string under that key.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VerifyUserDto (
    @Json(name = "actionJwt")
    val actionJwt: kotlin.String,
)
