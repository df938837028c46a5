/*
 * JSON request body carrying a logged-in user id, an identity id and an older JWT, all
 * non-nullable.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ConnectIdentityRequestDto (

    @Json(name = "loggedInUserId")
    val loggedInUserId: Int,

    @Json(name = "identityId")
    val identityId: Long,

    @Json(name = "olderJwt")
    val olderJwt: String

)
