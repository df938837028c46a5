package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Password authentication
 */
public data class PasswordMembershipAuthDto(
    @PropertyNameAnnotation(name = "login") public val login: String,
    @PropertyNameAnnotation(name = "password") public val password: String,
) {
}
