package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Patron API integration
 */
public data class PatronApiMembershipAuthDto(
    @Json(name = "login") public val login: String,
    @Json(name = "password") public val password: String? = null,
) {
}
