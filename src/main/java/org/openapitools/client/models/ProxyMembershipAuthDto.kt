/*
 * Holds an ip and a token, both non-null JSON strings.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ProxyMembershipAuthDto (

    @Json(name = "ip")
    val ip: String,

    @Json(name = "token")
    val token: String

)
