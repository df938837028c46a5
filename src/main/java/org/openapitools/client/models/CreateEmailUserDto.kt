/*
 * Moshi-mapped request body carrying email, password, first name and last name, all four as
 * non-null strings.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateEmailUserDto(
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String
)
