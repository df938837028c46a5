package org.openapitools.kapi.models

import java.math.BigDecimal
import unnamed.PropertyNameAnnotation

/**
 * All three fields are required, and both coordinates keep exact decimal digits as BigDecimal.
 */
data class LocationSuggestionDto(
    @PropertyNameAnnotation(name = "name")
    val name: String,
    @PropertyNameAnnotation(name = "latitude")
    val latitude: BigDecimal,
    @PropertyNameAnnotation(name = "longitude")
    val longitude: BigDecimal
)
