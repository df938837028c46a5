/*
 * Models a watchlist from JSON: its numeric id, its title and its videos as ItemVideoDto entries.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class WatchlistDto (
    @Json(name = "watchlistId") val watchlistId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "videos") val videos: List<ItemVideoDto>
)
