package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Landscape and poster images each carry the full small, medium and large set.
 */
data class VideoImagesDto (
    @PropertyNameAnnotation(name = "landscapes")
    val landscapes: VideoImageUrlsDto,
    @PropertyNameAnnotation(name = "posters")
    val posters: VideoImageUrlsDto
)
