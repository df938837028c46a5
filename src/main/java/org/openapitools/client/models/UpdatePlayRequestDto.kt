/*
 * Request body with two required integer fields, fromMs and toMs.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class UpdatePlayRequestDto (

    @Json(name = "fromMs")
    val fromMs: kotlin.Int,

    @Json(name = "toMs")
    val toMs: kotlin.Int

)
