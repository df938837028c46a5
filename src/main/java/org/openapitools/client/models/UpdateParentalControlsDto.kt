/*
 * Request body whose three string fields are all optional and default to null, so any subset can
 * be set.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class UpdateParentalControlsDto (

    @Json(name = "currentPin")
    val currentPin: kotlin.String? = null,

    @Json(name = "newPin")
    val newPin: kotlin.String? = null,

    @Json(name = "actionJwt")
    val actionJwt: kotlin.String? = null

)
