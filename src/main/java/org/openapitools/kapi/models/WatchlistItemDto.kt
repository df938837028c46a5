package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Neither field has a default, so both must always be supplied.
 */
data class WatchlistItemDto (
    @PropertyNameAnnotation(name = "itemId") val itemId: Int,
    @PropertyNameAnnotation(name = "video") val video: VideoPolymorphDto
)
