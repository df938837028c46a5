/*
 * Holds a latitude and longitude pair, read from the JSON keys lat and lng as exact BigDecimal
 * values.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class LimitedGeoLocationDto (

    @Json(name = "lat")
    val lat: java.math.BigDecimal,

    @Json(name = "lng")
    val lng: java.math.BigDecimal

)
