/*
 * Groups landscape and poster image sets, each with small, medium and large URLs.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class VideoImagesDto (
    @Json(name = "landscapes")
    val landscapes: VideoImageUrlsDto,
    @Json(name = "posters")
    val posters: VideoImageUrlsDto
)
