package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Three required URL strings, one per size. None may be null.
 */
data class VideoImageUrlsDto (
    @PropertyNameAnnotation(name = "small")
    val small: String,
    @PropertyNameAnnotation(name = "medium")
    val medium: String,
    @PropertyNameAnnotation(name = "large")
    val large: String
)
