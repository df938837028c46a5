/*
 * Moshi-mapped model carrying two required, non-nullable strings: ip and token.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ProxyMembershipAuthDto(
    @Json(name = "ip")
    val ip: String,

    @Json(name = "token")
    val token: String
)
