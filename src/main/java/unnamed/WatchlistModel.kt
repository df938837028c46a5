/*
 * Holds one watchlist's items and looks them up by video id; the lookup returns the first match or
 * null.
 */
package unnamed

data class WatchlistModel(val listId: Int) {

    var itemList: List<WatchlistItemModel> = ArrayList()

    fun getWatchListItem(videoId: Int): WatchlistItemModel? {
        return itemList.find { it.videoId == videoId }
    }

    fun isVideoInList(videoId: Int): Boolean {
        return itemList.any { it.videoId == videoId }
    }
}
