/*
 * Pairs a watchlist entry's numeric itemId with its polymorphic video payload.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class WatchlistItemDto (
    @Json(name = "itemId") val itemId: Int,
    @Json(name = "video") val video: VideoPolymorphDto
)
