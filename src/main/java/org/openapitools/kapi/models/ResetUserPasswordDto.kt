/*
 * Moshi-mapped model wrapping one required, non-nullable email string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ResetUserPasswordDto(
    @Json(name = "email")
    val email: String
)
