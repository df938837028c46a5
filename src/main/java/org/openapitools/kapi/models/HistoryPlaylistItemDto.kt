/*
 * One video inside a history playlist; the playback position is in milliseconds, while the
 * optional duration is in seconds.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

public data class HistoryPlaylistItemDto(
    @Json(name = "videoId")
    public val videoId: Int,

    @Json(name = "currentTimestampMs")
    public val currentTimestampMs: Int,

    @Json(name = "title")
    public val title: String,

    @Json(name = "durationSeconds")
    public val durationSeconds: Int? = null
)
