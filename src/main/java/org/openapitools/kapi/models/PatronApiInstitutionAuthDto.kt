package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Patron API auth data
 */
public data class PatronApiInstitutionAuthDto(
    @Json(name = "requirePassword") public val requirePassword: Boolean,
) {
}
