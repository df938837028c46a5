package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Same single required flag as the SIP institution auth shape.
 */
data class SirsiInstitutionAuthDto (

    @PropertyNameAnnotation(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
