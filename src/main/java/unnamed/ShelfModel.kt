/*
 * Mutable model of a shelf of videos, with pages defaulting to seven shelves and seven videos
 * each; as body properties, watchlistId and the page sizes take no part in equals, hashCode or
 * copy.
 */
package unnamed

import com.talletix.models.BaseVideoModel
import org.openapitools.kapi.models.ShelfDto

data class ShelfModel(
    var shelfId: String,
    var title: String,
    var type: ShelfDto.ShelfType,
    var displayMode: Int,
    var isFree: Boolean,
    var videoId: Int?,
    var termIds: List<Int>,
    var totalVideos: Int,
    var videos: List<BaseVideoModel>
) {
    var watchlistId: Int? = null
    var shelvesPerPage: Int = 7
    var videosPerShelf: Int = 7

    /**
     * True only for the continue-watching and watchlist shelf ids.
     */
    val isPersonalShelf: Boolean
        get() = shelfId == SHELF_ID_CONTINUE_WATCHING || shelfId == SHELF_ID_WATCHLIST

    companion object {
        const val SHELF_ID_CONTINUE_WATCHING = "personal_continue_watching"
        const val SHELF_ID_WATCHLIST = "personal_watchlist"

        const val CONTINUE_WATCHING_INDEX = 1
        const val WATCHLIST_INDEX = 4
    }
}
