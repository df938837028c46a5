package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Create a new watchlist item for the specified video that is associated with the user.
 */
data class CreateWatchlistItemDto (

    @Json(name = "videoId")
    val videoId: kotlin.Int

)
