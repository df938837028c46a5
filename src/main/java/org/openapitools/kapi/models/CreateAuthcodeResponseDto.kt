package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The authcode is its only field and must always be given.
 */
data class CreateAuthcodeResponseDto (

    @PropertyNameAnnotation(name = "authcode")
    val authcode: String

)
