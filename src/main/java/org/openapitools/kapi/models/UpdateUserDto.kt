/*
 * Moshi writes these four profile fields under the given JSON names; none has a default, so
 * callers set each.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UpdateUserDto (

    @Json(name = "firstName") val firstName: kotlin.String,
    @Json(name = "lastName") val lastName: kotlin.String,
    @Json(name = "email") val email: kotlin.String,
    @Json(name = "marketingEmailOptIn") val marketingEmailOptIn: kotlin.Boolean

)
