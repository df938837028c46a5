package unnamed

import android.os.Bundle
import com.talletix.R
import com.talletix.RootTabbarActivity

/**
 * Opens the My List tab from a personal shelf: the watchlist page when showWatchlist is true,
 * else continue watching.
 */
class ShowTabRunnable(private val activity: RootTabbarActivity, private val showWatchlist: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        val args = Bundle().apply { putInt("initialTab", if (showWatchlist) 1 else 0) }
        val action = if (showWatchlist) R.id.action_global_to_watchlist else R.id.action_global_to_my_list
        activity.navController.navigate(action, args)
    }
}
