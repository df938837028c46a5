/*
 * Moshi-mapped result that pairs the created user with a JWT string.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateUserResponseDto (

    @Json(name = "user")
    val user: UserDto,

    @Json(name = "jwt")
    val jwt: kotlin.String

)
