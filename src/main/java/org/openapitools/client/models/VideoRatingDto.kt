/*
 * JSON model of a rating's count and BigDecimal average.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VideoRatingDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "average")
    val average: java.math.BigDecimal

)
