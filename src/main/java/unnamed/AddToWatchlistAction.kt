package unnamed

import com.talletix.kapi.KapiService
import com.talletix.utils.AuthService
import io.sentry.Sentry

/**
 * Deep-link addToWatchlist command (DeepLinkHandler): adds the video to the signed-in user's
 * watchlist unless it is listed already. Runs off the main thread; failures go to Sentry.
 */
class AddToWatchlistAction(private val videoId: Int) {
    operator fun invoke() {
        try {
            val watchList = AuthService.getInstance().user?.watchList ?: return
            if (!watchList.isVideoInList(videoId)) {
                watchList.itemList.add(KapiService.addWatchlistItem(watchList.listId, videoId))
            }
        } catch (e: Throwable) {
            Sentry.captureException(e)
        }
    }
}
