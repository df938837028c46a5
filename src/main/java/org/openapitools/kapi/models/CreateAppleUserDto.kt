package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * All four fields are required strings, and none has a default value.
 */
data class CreateAppleUserDto (

    @PropertyNameAnnotation(name = "firstName")
    val firstName: String,

    @PropertyNameAnnotation(name = "lastName")
    val lastName: String,

    @PropertyNameAnnotation(name = "identityToken")
    val identityToken: String,

    @PropertyNameAnnotation(name = "nonce")
    val nonce: String

)
