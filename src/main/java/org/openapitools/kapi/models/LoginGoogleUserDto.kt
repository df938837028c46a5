package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Carries only accessToken, which is required and cannot be null.
 */
data class LoginGoogleUserDto(
    @PropertyNameAnnotation(name = "accessToken")
    val accessToken: String
)
