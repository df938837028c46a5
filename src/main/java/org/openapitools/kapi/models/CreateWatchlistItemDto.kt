/*
 * Request body carrying just the integer id of a video.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreateWatchlistItemDto (
    @Json(name = "videoId")
    val videoId: kotlin.Int
)
