package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * email is a plain required String; its format is not validated here.
 */
data class ResetUserPasswordDto(
    @PropertyNameAnnotation(name = "email")
    val email: String
)
