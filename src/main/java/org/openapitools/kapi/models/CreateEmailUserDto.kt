/*
 * JSON request body with an email, a password and a first and last name; all four are non-null
 * strings.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateEmailUserDto (

    @Json(name = "email")
    val email: String,

    @Json(name = "password")
    val password: String,

    @Json(name = "firstName")
    val firstName: String,

    @Json(name = "lastName")
    val lastName: String

)
