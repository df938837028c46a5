/*
 * Coroutine body that loads one page of the current watchlist into a WatchlistViewModel, starting
 * at the loader's offset. invoke uses create to build a copy bound to the completion, then runs
 * it. invokeSuspend fetches the page and passes it to WatchlistViewModel.prepare. It then replaces
 * or extends the cached items, records lastOffset, and posts ITEMS_LOADED, or posts ERROR on any
 * exception.
 */
package unnamed

import java.util.ArrayList

@CoroutineDebugInfo(
    c = "com.talletix.ui.mylist.WatchlistViewModel\$getWatchlistItems\$1",
    f = "WatchlistViewModel.kt",
    l = [],
    m = "invokeSuspend"
)
class WatchlistItemsLoader(
    @JvmField val offset: Int,
    continuation: CoroutineContinuation<*>?,
    @JvmField val viewModel: WatchlistViewModel
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Each call returns a new instance that carries the same offset and view model; the value
     * argument is ignored.
     */
    override fun create(value: Any?, completion: CoroutineContinuation<*>): CoroutineContinuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return WatchlistItemsLoader(offset, completion, viewModel) as CoroutineContinuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TaskScope, p2 as CoroutineContinuation<*>) as WatchlistItemsLoader).invokeSuspend(Unit)
    }

    // Loads one page of watchlist items and reports the outcome through the view model's status
    override fun invokeSuspend(result: Any?): Any? {
        val status = viewModel.status
        ResultChecks.throwOnFailure(result)

        try {
            // If there is no current identity, this assertion throws, and the catch below turns
            // that into the ERROR status.
            val user = AuthSession.getInstance().session.currentIdentity!!
            val domainId = user.domainId
            viewModel.kidsMode = KidsMode.getIsKidsModeOn()

            // Requests at most 20 items starting at offset; the watchlist assertion throws, ending
            // in ERROR, when no list is set.
            val response = ApiClient2.fetchWatchlistItems(
                viewModel.kidsMode,
                domainId,
                viewModel.watchlist!!.listId,
                offset,
                20
            )

            WatchlistViewModel.prepare(response)

            // Cache all watchlist items
            if (offset == 0) {
                viewModel.items = ArrayList(response)
            } else {
                viewModel.items.addAll(response)
            }
            // Recorded only after the items change, so lastOffset always matches the last page
            // that loaded.
            viewModel.lastOffset = offset

            status.setValue(WatchlistState.ITEMS_LOADED)
        } catch (throwable: Throwable) {
            // On failure before the items are assigned, the items and lastOffset keep their
            // earlier values.
            status.setValue(WatchlistState.ERROR)
        }
        return Unit
    }
}
