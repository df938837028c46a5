/*
 * Describes one suggested location: a name with its latitude and longitude, all required, with the
 * coordinates kept as BigDecimal.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class LocationSuggestionDto (

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "latitude")
    val latitude: java.math.BigDecimal,

    @Json(name = "longitude")
    val longitude: java.math.BigDecimal

)
