package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both user and the jwt string are required, non-null fields.
 */
data class CreateUserResponseDto (
    @PropertyNameAnnotation(name = "user")
    val user: UserDto,
    @PropertyNameAnnotation(name = "jwt")
    val jwt: kotlin.String
)
