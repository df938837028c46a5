/*
 * Moshi-mapped request body pairing a logged-in user id and an identity id with an older JWT.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ConnectIdentityRequestDto(
    @Json(name = "loggedInUserId") val loggedInUserId: Int,
    @Json(name = "identityId") val identityId: Long,
    @Json(name = "olderJwt") val olderJwt: String
)
