package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * pin defaults to null, so enable can be sent on its own.
 */
data class UpdateKidsDto (

    @Json("enable")
    val enable: kotlin.Boolean,

    @Json("pin")
    val pin: kotlin.String? = null

)
