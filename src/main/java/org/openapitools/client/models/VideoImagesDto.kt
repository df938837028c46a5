/*
 * Nests two VideoImageUrlsDto size sets, one under landscapes and one under posters.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VideoImagesDto (
    @Json(name = "landscapes")
    val landscapes: VideoImageUrlsDto,
    @Json(name = "posters")
    val posters: VideoImageUrlsDto,
)
