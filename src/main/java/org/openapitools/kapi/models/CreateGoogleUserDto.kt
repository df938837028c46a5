/*
 * JSON request body holding a single non-null access token string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateGoogleUserDto (

    @Json(name = "accessToken")
    val accessToken: String

)
