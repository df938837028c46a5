package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * DTO for authentication.
 */
data class PatronApiMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String,

    @Json(name = "password")
    val password: kotlin.String? = null

)
