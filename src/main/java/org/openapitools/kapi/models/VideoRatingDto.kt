package org.openapitools.kapi.models

import java.math.BigDecimal
import unnamed.PropertyNameAnnotation

/**
 * Data class equality uses BigDecimal.equals, so 4.5 and 4.50 differ.
 */
data class VideoRatingDto (
    @PropertyNameAnnotation(name = "count") val count: Int,
    @PropertyNameAnnotation(name = "average") val average: BigDecimal
)
