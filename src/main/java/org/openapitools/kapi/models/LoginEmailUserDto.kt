package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * email and password are both required; neither has a default value.
 */
data class LoginEmailUserDto(
    @PropertyNameAnnotation(name = "email")
    val email: String,
    @PropertyNameAnnotation(name = "password")
    val password: String
)
