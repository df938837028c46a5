package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * An identifier for an item together with a reference to the item's video
 *
 * @param itemId Identifier for an item
 * @param videoId Identifier for a video
 */
data class ItemVideoDto (
    @Json(name = "itemId")
    val itemId: kotlin.Int,
    @Json(name = "videoId")
    val videoId: kotlin.Int
)
