/*
 * Invoked with an optional Throwable. A non-null cause is offered to results as an ErrorResult.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class CancelHandler(
    val continuation: SourceSession<Any>
) : Lambda<Unit>(1), UnaryFunction<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        val job = continuation.lazySource
        if (it != null)
            continuation.results.offer(ErrorResult(it))
        // Checking isInitialized means the lazy source is closed only if it already exists, and is
        // never created just to be closed.
        if (job.isInitialized()) {
            (job.value as SuspendingSource).close()
        }
    }

}
