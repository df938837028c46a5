/*
 * All three fields are optional and default to null, so an empty JSON object is a valid instance.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UpdateParentalControlsDto (

    @Json(name = "currentPin")
    val currentPin: kotlin.String? = null,

    @Json(name = "newPin")
    val newPin: kotlin.String? = null,

    @Json(name = "actionJwt")
    val actionJwt: kotlin.String? = null

)
