package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Equality compares videos element by element, so their order matters.
 */
data class WatchlistDto (
    @PropertyNameAnnotation(name = "watchlistId") val watchlistId: Int,
    @PropertyNameAnnotation(name = "title") val title: String,
    @PropertyNameAnnotation(name = "videos") val videos: List<ItemVideoDto>
)
