package org.openapitools.kapi.models

import java.math.BigDecimal
import unnamed.PropertyNameAnnotation

/**
 * Both coordinates are required BigDecimal values, so decimal digits are kept exactly.
 */
data class LimitedGeoLocationDto(
    @PropertyNameAnnotation(name = "lat")
    val lat: BigDecimal,
    @PropertyNameAnnotation(name = "lng")
    val lng: BigDecimal
)
