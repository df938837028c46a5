package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Carries only the video id, which is required and has no default.
 */
data class CreateWatchlistItemDto (
    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int
)
