/*
 * Watchlist entry pairing item and video ids with a replaceable, nullable video model.
 */
package unnamed

data class WatchlistItemModel(
	val itemId: Int,
	val videoId: Int,
	var videoModel: VideoItem?
)
