/*
 * Wraps a single non-null token string from the JSON field token.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ProxyTokenResponseDto (

    @Json(name = "token")
    val token: String

)
