/*
 * Moshi-mapped request body holding a single access token string.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateGoogleUserDto(
    @Json(name = "accessToken") val accessToken: String
)
