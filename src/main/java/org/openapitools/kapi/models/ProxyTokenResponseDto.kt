package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The single token is required and non-null; its contents are not checked.
 */
data class ProxyTokenResponseDto(
    @PropertyNameAnnotation(name = "token")
    val token: String
)
