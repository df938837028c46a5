/*
 * Moshi JSON shape with four required fields, so a user update always carries names, email and
 * marketing opt-in.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class UpdateUserDto (

    @Json(name = "firstName")
    val firstName: kotlin.String,

    @Json(name = "lastName")
    val lastName: kotlin.String,

    @Json(name = "email")
    val email: kotlin.String,

    @Json(name = "marketingEmailOptIn")
    val marketingEmailOptIn: kotlin.Boolean

)
