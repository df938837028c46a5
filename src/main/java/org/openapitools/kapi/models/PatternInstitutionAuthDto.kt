package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Pattern authentication data
 */
public data class PatternInstitutionAuthDto(
    @PropertyNameAnnotation(name = "fieldLabel") public val fieldLabel: String,
) {
}
