/*
 * In-memory watchlist whose items are looked up by video id; the first match wins when a video
 * appears more than once.
 */
package com.talletix.models

data class WatchlistModel(
    val listId: Int
) {
    var itemList = mutableListOf<WatchlistItemModel>()

    fun getWatchListItem(videoId: Int): WatchlistItemModel? {
        return itemList.firstOrNull { it.videoId == videoId }
    }

    fun isVideoInList(videoId: Int): Boolean {
        return itemList.any { it.videoId == videoId }
    }
}
