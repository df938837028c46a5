package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both fields are required, and neither has a default value.
 */
data class ConnectIdentityResponseDto (

    @PropertyNameAnnotation(name = "userId")
    val userId: Int,

    @PropertyNameAnnotation(name = "jwt")
    val jwt: String

)
