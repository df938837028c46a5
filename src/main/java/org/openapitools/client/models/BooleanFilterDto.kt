/*
 * Pairs a required boolean filter value with its required count.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class BooleanFilterDto(
    @Json(name = "count") val count: kotlin.Int,
    @Json(name = "value") val `value`: kotlin.Boolean
)
