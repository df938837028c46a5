package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Patron API integration
 */
public data class PatronApiMembershipAuthDto(
    @PropertyNameAnnotation(name = "login") public val login: String,
    @PropertyNameAnnotation(name = "password") public val password: String? = null,
) {
}
