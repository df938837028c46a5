/*
 * Wraps one required token string, read from and written to the JSON key token.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SamlMembershipAuthDto (

    @Json(name = "token")
    val token: kotlin.String

)
