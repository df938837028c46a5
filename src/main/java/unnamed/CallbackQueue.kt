/*
 * Runs every queued no-argument callback in insertion order on the calling thread while holding
 * the lock, then empties the queue.
 */
package unnamed

import java.util.concurrent.Executor

internal class CallbackQueue(
    private val executor: Executor,
    listener: z7?
) {
    private val lock = Any()
    private val callbacks: MutableList<() -> Unit> = mutableListOf()
    private var dispatched = false

    fun dispatchAll() {
        synchronized(lock) {
            dispatched = true
            for (callback in callbacks) {
                callback()
            }
            // Clearing after the loop means each queued callback runs once.
            callbacks.clear()
        }
    }
}
