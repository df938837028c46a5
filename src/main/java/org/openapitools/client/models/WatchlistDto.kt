/*
 * Moshi model for a watchlist: a numeric id, a title and its ItemVideoDto entries.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class WatchlistDto (

    @Json(name = "watchlistId")
    val watchlistId: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "videos")
    val videos: List<ItemVideoDto>

)
