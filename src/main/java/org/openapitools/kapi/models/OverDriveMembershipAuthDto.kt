package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Overdrive integration
 */
public data class OverDriveMembershipAuthDto(
    @Json(name = "login") public val login: kotlin.String? = null,
    @Json(name = "password") public val password: kotlin.String? = null,
) {
}
