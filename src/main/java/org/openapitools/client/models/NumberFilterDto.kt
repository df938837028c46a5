/*
 * Pairs a required integer filter value with its count, mapped to JSON by Moshi.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class NumberFilterDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "value")
    val value: kotlin.Int

)
