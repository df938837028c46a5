/*
 * JSON request body with a first name, a last name, an identity token and a nonce, each a non-null
 * string.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateAppleUserDto (

    @Json(name = "firstName")
    val firstName: String,

    @Json(name = "lastName")
    val lastName: String,

    @Json(name = "identityToken")
    val identityToken: String,

    @Json(name = "nonce")
    val nonce: String

)
