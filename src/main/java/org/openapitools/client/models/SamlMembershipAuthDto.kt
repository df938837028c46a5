package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * ACS response with relevant data once authentication was executed.
 *
 * @param token Connect Token.
 */

data class SamlMembershipAuthDto (

    @Json(name = "token")
    val token: kotlin.String

)
