/*
 * Throws an exception from a suspend function only after a round trip through the default
 * dispatcher.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object RetrofitCoroutines {
    @JvmStatic
    suspend fun suspendAndThrow(exception: Exception): Nothing {
        // Always returns COROUTINE_SUSPENDED, so the caller suspends and later resumes with the
        // failure from the dispatched runnable.
        suspendCoroutineUninterceptedOrReturn<Nothing> {
            DefaultDispatcher.instance.dispatch(
                it.context,
                Runnable { it.intercepted().resumeWith(Result.failure(exception)) }
            )
            COROUTINE_SUSPENDED
        }
    }
}
