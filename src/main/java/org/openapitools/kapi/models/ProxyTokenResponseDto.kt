/*
 * Moshi-mapped model wrapping a single required, non-nullable token string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ProxyTokenResponseDto(
    @Json(name = "token")
    val token: String
)
