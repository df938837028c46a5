package unnamed

import androidx.lifecycle.Observer
import com.talletix.ui.mylist.ContinueWatchingFragment
import com.talletix.utils.WatchlistState

/**
 * Watchlist changes seen from the continue-watching page: an added or removed video redraws the
 * rows, so their menus offer the right watchlist action. The second argument names the branch of
 * the merged lambda this class stands for.
 */
class WatchlistObserver(private val fragment: ContinueWatchingFragment, private val kind: Int) : Observer<WatchlistState> {
    override fun onChanged(value: WatchlistState) {
        if (value == WatchlistState.VIDEO_ADDED || value == WatchlistState.VIDEO_DELETED) {
            fragment.refreshItems()
        }
    }
}
