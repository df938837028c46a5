package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * instructionUrl is a plain String and its format is not checked.
 */
data class VpnInstitutionAuthDto (
    @PropertyNameAnnotation(name = "instructionUrl") val instructionUrl: String
)
