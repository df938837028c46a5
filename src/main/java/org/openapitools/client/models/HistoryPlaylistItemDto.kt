package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Playlist item.
 */
data class HistoryPlaylistItemDto(

    @Json(name = "videoId")
    val videoId: Int,

    @Json(name = "currentTimestampMs")
    val currentTimestampMs: Int

)
