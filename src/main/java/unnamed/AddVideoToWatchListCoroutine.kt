/*
 * Adds a video to the session profile's watch list, then fetches the list again for the current
 * identity and kids mode. It stores the fresh list on both the view model and the session, clears
 * the loaded items and reports VIDEO_ADDED or ERROR.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException

suspend fun addVideoToWatchList(videoId: Int, watchlistViewModel: WatchlistViewModel) {
    val state = watchlistViewModel.state

    try {
        val model = AuthSession.getInstance()
        val watchList = model.profile.watchList
        DomainRepository.addVideoToList(watchList.listId, videoId)

        watchlistViewModel.watchList = (DomainRepository.updateWatchList(AuthSession.getInstance().profile.currentIdentity.domainId, UserSettings.getIsKidsModeOn()!!))

        AuthSession.getInstance().profile.watchList = watchlistViewModel.watchList;
        watchlistViewModel.items.clear()
        watchlistViewModel.count = 0
        state.setState(WatchlistState.VIDEO_ADDED)
    } catch (err: CancellationException) {
        // Rethrown so that cancelling the coroutine does not end in ERROR.
        throw err
    } catch (err: Throwable) {
        state.setState(WatchlistState.ERROR)
    }
}
