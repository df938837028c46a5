/*
 * Request body with a required enable flag and an optional pin that defaults to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json


data class UpdateKidsDto (

    @Json(name = "enable")
    val enable: kotlin.Boolean,

    @Json(name = "pin")
    val pin: kotlin.String? = null

)
