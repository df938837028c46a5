package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Overdrive integration
 */
public data class OverDriveMembershipAuthDto(
    @PropertyNameAnnotation(name = "login") public val login: kotlin.String? = null,
    @PropertyNameAnnotation(name = "password") public val password: kotlin.String? = null,
) {
}
