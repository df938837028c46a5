/*
 * Moshi-mapped model wrapping one required, non-nullable url string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ResolveDeeplinkRequestDto(
    @Json(name = "url")
    val url: String
)
