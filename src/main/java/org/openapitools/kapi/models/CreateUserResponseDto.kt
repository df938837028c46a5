/*
 * Response pairing the user DTO with a JWT string, both required.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateUserResponseDto (
    @Json(name = "user")
    val user: UserDto,
    @Json(name = "jwt")
    val jwt: kotlin.String
)
