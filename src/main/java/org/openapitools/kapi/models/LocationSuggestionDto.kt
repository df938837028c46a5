/*
 * Represents one named place suggestion whose required coordinates are kept as BigDecimal, which
 * holds decimals without binary rounding.
 */
package org.openapitools.kapi.models

import java.math.BigDecimal
import com.squareup.moshi.Json

data class LocationSuggestionDto(
    @Json(name = "name")
    val name: String,
    @Json(name = "latitude")
    val latitude: BigDecimal,
    @Json(name = "longitude")
    val longitude: BigDecimal
)
