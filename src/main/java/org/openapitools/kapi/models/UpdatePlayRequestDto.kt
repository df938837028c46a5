/*
 * Carries a from/to pair of Int values; nothing here checks their order or range.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class UpdatePlayRequestDto (

    @Json(name = "fromMs")
    val fromMs: kotlin.Int,

    @Json(name = "toMs")
    val toMs: kotlin.Int

)
