/*
 * Holds a required user-facing message and optional title, parsed by Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class KapiUserErrorMessageDto (

    @Json(name = "message")
    val message: kotlin.String,

    @Json(name = "title")
    val title: kotlin.String? = null

)
