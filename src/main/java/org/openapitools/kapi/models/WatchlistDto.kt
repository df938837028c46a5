package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Equality compares videos element by element, so their order matters.
 */
data class WatchlistDto (
    @PropertyNameAnnotation("watchlistId") val watchlistId: Int,
    @PropertyNameAnnotation("title") val title: String,
    @PropertyNameAnnotation("videos") val videos: List<ItemVideoDto>
)
