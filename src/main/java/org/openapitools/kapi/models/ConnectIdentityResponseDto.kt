/*
 * JSON reply holding a user id and a JWT string, both non-null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ConnectIdentityResponseDto (

    @Json(name = "userId")
    val userId: Int,

    @Json(name = "jwt")
    val jwt: String

)
