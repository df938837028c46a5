/*
 * Moshi-mapped Sirsi credentials: login is required, and password defaults to null when absent.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SirsiMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String,

    @Json(name = "password")
    val password: kotlin.String? = null

)
