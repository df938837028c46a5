package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Ozone integration data
 */
public data class OzoneInstitutionAuthDto(
    @PropertyNameAnnotation(name = "requireUsername") public val requireUsername: Boolean,
    @PropertyNameAnnotation(name = "requirePassword") public val requirePassword: Boolean,
    @PropertyNameAnnotation(name = "usernameKey") public val usernameKey: kotlin.String? = null,
    @PropertyNameAnnotation(name = "passwordKey") public val passwordKey: kotlin.String? = null,
    @PropertyNameAnnotation(name = "pinHelpUrl") public val pinHelpUrl: kotlin.String? = null,
    @PropertyNameAnnotation(name = "loginHintUrl") public val loginHintUrl: kotlin.String? = null,
) {
}
