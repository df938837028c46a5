package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Pattern-specific auth options.
 */
data class PatternMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String

)
