package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Password authentication
 */
public data class PasswordMembershipAuthDto(
    @Json(name = "login") public val login: String,
    @Json(name = "password") public val password: String,
) {
}
