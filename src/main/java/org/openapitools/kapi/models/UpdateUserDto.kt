package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Every field is non-null with no default, so all four must be supplied.
 */
data class UpdateUserDto (

    @PropertyNameAnnotation(name = "firstName") val firstName: kotlin.String,
    @PropertyNameAnnotation(name = "lastName") val lastName: kotlin.String,
    @PropertyNameAnnotation(name = "email") val email: kotlin.String,
    @PropertyNameAnnotation(name = "marketingEmailOptIn") val marketingEmailOptIn: kotlin.Boolean

)
