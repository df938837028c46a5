package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Pattern authentication
 */
public data class PatternMembershipAuthDto(
    @PropertyNameAnnotation(name = "login") public val login: String,
) {
}
