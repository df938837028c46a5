package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The data class toString and equals cover every field, password included.
 */
data class CreateEmailUserDto (

    @PropertyNameAnnotation(name = "email")
    val email: String,

    @PropertyNameAnnotation(name = "password")
    val password: String,

    @PropertyNameAnnotation(name = "firstName")
    val firstName: String,

    @PropertyNameAnnotation(name = "lastName")
    val lastName: String

)
