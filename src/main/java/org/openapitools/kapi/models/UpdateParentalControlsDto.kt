package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * All three fields are optional; nothing here requires any of them.
 */
data class UpdateParentalControlsDto (

    @Json("currentPin")
    val currentPin: kotlin.String? = null,

    @Json("newPin")
    val newPin: kotlin.String? = null,

    @Json("actionJwt")
    val actionJwt: kotlin.String? = null

)
