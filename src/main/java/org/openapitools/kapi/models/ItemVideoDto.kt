package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * An identifier for an item together with a reference to the item's video
 *
 * @param itemId Identifier for an item
 * @param videoId Identifier for a video
 */
data class ItemVideoDto (
    @PropertyNameAnnotation(name = "itemId")
    val itemId: kotlin.Int,
    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int
)
