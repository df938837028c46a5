package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Pattern authentication
 */
public data class PatternMembershipAuthDto(
    @Json(name = "login") public val login: String,
) {
}
