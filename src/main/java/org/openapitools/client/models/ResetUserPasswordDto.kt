/*
 * Carries one non-null email string, mapped from the JSON field email.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ResetUserPasswordDto (

    @Json(name = "email")
    val email: String

)
