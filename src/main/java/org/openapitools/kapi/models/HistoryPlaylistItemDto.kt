package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The units differ by name. For example, 90 durationSeconds equals 90000 currentTimestampMs.
 */
public data class HistoryPlaylistItemDto(
    @PropertyNameAnnotation(name = "videoId")
    public val videoId: Int,

    @PropertyNameAnnotation(name = "currentTimestampMs")
    public val currentTimestampMs: Int,

    @PropertyNameAnnotation(name = "title")
    public val title: String,

    @PropertyNameAnnotation(name = "durationSeconds")
    public val durationSeconds: Int? = null
)
