/*
 * Carries only the accessToken string used for a Google login.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class LoginGoogleUserDto (

    @Json(name = "accessToken")
    val accessToken: kotlin.String

)
