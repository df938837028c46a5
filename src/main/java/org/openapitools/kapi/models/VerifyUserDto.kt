package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Holds one JWT string, sent under the JSON key actionJwt.
 */
data class VerifyUserDto (
    @PropertyNameAnnotation(name = "actionJwt")
    val actionJwt: String
)
