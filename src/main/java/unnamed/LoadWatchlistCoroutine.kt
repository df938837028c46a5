/*
 * Coroutine body that loads the watchlist for the current identity's domain, stores it on
 * viewModel and in the API session, refreshes the items and then publishes LIST_LOADED. invoke
 * builds a fresh instance through create and runs invokeSuspend once. The body never suspends and
 * always returns Unit directly.
 */
package unnamed

import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(className = "com.talletix.ui.mylist.WatchlistViewModel\$getWatchlist\$1", sourceFile = "WatchlistViewModel.kt", lineNumbers = [], methodName = "invokeSuspend")
internal class LoadWatchlistCoroutine(private val viewModel: WatchlistViewModel, completion: Continuation<LoadWatchlistCoroutine>?)
    : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadWatchlistCoroutine(viewModel, completion as Continuation<LoadWatchlistCoroutine>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LoadWatchlistCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val state = viewModel.state

        // This check sits outside the try, so a failed resume result is thrown rather than turned
        // into ERROR.
        ResultKt.throwOnFailure(result)
        try {
            val domain = AuthSession.get().api.currentIdentity.domainId
            viewModel.watchlist = DomainRepository.getWatchlist(domain, isKidsModeOn)
            // The session receives the same list that was just assigned to viewModel.watchlist.
            AuthSession.get().api.setWatchList(viewModel.watchlist)
            viewModel.refreshWatchlistItems()
            state.setValue(WatchlistState.LIST_LOADED)

        } catch (error: Throwable) {
            // Every throwable from the steps above ends up only as the ERROR state.
            state.setValue(WatchlistState.ERROR)
        }

        return Unit
    }

}
