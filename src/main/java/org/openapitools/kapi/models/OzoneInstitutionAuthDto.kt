package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Ozone integration data
 */
public data class OzoneInstitutionAuthDto(
    @Json(name = "requireUsername") public val requireUsername: Boolean,
    @Json(name = "requirePassword") public val requirePassword: Boolean,
    @Json(name = "usernameKey") public val usernameKey: kotlin.String? = null,
    @Json(name = "passwordKey") public val passwordKey: kotlin.String? = null,
    @Json(name = "pinHelpUrl") public val pinHelpUrl: kotlin.String? = null,
    @Json(name = "loginHintUrl") public val loginHintUrl: kotlin.String? = null,
) {
}
