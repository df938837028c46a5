/*
 * Three non-null image URL strings, one per size, keyed small, medium and large.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VideoImageUrlsDto (
    @Json(name = "small")
    val small: kotlin.String,
    @Json(name = "medium")
    val medium: kotlin.String,
    @Json(name = "large")
    val large: kotlin.String,
)
