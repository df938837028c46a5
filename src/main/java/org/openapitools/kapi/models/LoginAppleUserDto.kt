package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * identityToken and nonce are both required; neither has a default value.
 */
data class LoginAppleUserDto(
    @PropertyNameAnnotation(name = "identityToken")
    val identityToken: String,
    @PropertyNameAnnotation(name = "nonce")
    val nonce: String
)
