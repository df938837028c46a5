package unnamed

import androidx.lifecycle.ViewModelProvider
import com.talletix.R
import com.talletix.models.VideoModel
import com.talletix.ui.mylist.ContinueWatchingFragment
import com.talletix.ui.mylist.MyListFragment
import com.talletix.ui.mylist.WatchlistViewModel
import com.talletix.ui.mylist.deleteVideoFromUserHistory

/**
 * The item picked in a My List row's menu sheet, for that row's video: remove from or add to the
 * watchlist, or remove from the continue-watching history.
 */
class MyListCallback(private val parent: MyListFragment, private val video: VideoModel) : (Int) -> Unit {
    override fun invoke(itemId: Int) {
        val watchlist = ViewModelProvider(parent.requireActivity(), parent.viewModelFactory)[WatchlistViewModel::class.java]
        when (itemId) {
            R.id.continue_watching_bottom_sheet_remove_from_watchlist_menu_item -> watchlist.deleteVideoFromWatchlist(video.videoId)
            R.id.watchlist_bottom_sheet_add_to_watchlist_item -> watchlist.addVideoToWatchList(video.videoId)
            R.id.remove_from_history_menu_item ->
                (parent as ContinueWatchingFragment).continueWatchingViewModel.deleteVideoFromUserHistory(video.videoId)
        }
    }
}
