/*
 * Ties a watchlist entry to a video id; the video model may be absent.
 */
package com.talletix.models

data class WatchlistItemModel(
    val itemId: Int,
    val videoId: Int,
    var videoModel: VideoModel?
)
