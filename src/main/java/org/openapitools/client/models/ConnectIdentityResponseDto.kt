/*
 * Moshi-mapped reply giving back a user id and a JWT string.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ConnectIdentityResponseDto(
    @Json(name = "userId") val userId: Int,
    @Json(name = "jwt") val jwt: String
)
