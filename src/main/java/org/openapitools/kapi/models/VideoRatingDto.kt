/*
 * Holds a rating tally from JSON: the number of ratings and their average.
 */
package org.openapitools.kapi.models

import java.math.BigDecimal
import com.squareup.moshi.Json

data class VideoRatingDto (
    @Json(name = "count") val count: Int,
    @Json(name = "average") val average: BigDecimal
)
