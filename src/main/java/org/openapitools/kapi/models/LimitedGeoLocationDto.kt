/*
 * Carries a JSON latitude and longitude pair as exact BigDecimal values.
 */
package org.openapitools.kapi.models

import java.math.BigDecimal
import com.squareup.moshi.Json

data class LimitedGeoLocationDto(
    @Json(name = "lat")
    val lat: BigDecimal,
    @Json(name = "lng")
    val lng: BigDecimal
)
