package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Patron API auth data
 */
public data class PatronApiInstitutionAuthDto(
    @PropertyNameAnnotation(name = "requirePassword") public val requirePassword: Boolean,
) {
}
