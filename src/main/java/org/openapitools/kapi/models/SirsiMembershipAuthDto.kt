package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Mirrors the SIP membership shape: login required, password null by default.
 */
data class SirsiMembershipAuthDto (

    @PropertyNameAnnotation(name = "login")
    val login: kotlin.String,

    @PropertyNameAnnotation(name = "password")
    val password: kotlin.String? = null

)
