/*
 * Image URL strings for three sizes, all required and non-null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class VideoImageUrlsDto (
    @Json(name = "small")
    val small: String,
    @Json(name = "medium")
    val medium: String,
    @Json(name = "large")
    val large: String
)
