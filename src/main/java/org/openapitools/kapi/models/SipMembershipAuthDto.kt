package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * password is optional and defaults to null; login has no default.
 */
data class SipMembershipAuthDto (

    @PropertyNameAnnotation(name = "login")
    val login: kotlin.String,

    @PropertyNameAnnotation(name = "password")
    val password: kotlin.String? = null

)
