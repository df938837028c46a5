/*
 * Holds a login and password, each nullable and defaulting to null, mapped by Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class OverDriveMembershipAuthDto (

    @Json(name = "login")
    val login: kotlin.String? = null,

    @Json(name = "password")
    val password: kotlin.String? = null

)
