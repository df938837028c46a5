/*
 * Moshi-mapped model wrapping one required, non-nullable referrerUrl string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class RefurlMembershipAuthDto(
    @Json(name = "referrerUrl")
    val referrerUrl: String
)
