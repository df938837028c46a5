/*
 * Coordinates a thread blocked on a coroutine between interruption and release, using a four-state
 * atomic. Whichever of interruptBlockedThread and releaseDispatch first moves the state away from
 * 0 decides the outcome. Interruption interrupts the thread captured at construction, and release
 * disposes the event loop handle.
 */
package unnamed

import kotlinx.atomicfu.atomic

internal class ThreadBlockedCoroutine : Chained() {
    private val blockedThread = Thread.currentThread()

    private val _state = atomic(0) // 0 - new, 1 - releasing, 2 - interrupting, 3 - interrupted

    var eventLoop : DisposableHandle? = null
    override val isBlocking: Boolean get() = true

    override fun interruptBlockedThread(e: Throwable) {
        while (true) {
            when (val state = _state.value) {
                0 -> if (_state.compareAndSet(0, 2)) {
                    blockedThread.interrupt()
                    _state.value = 3
                    return
                }
                1, 2, 3 -> return
                else -> throwIllegalState(state)
            }
        }
    }

    fun releaseDispatch() {
        // While the state is 2 this loop spins until the interrupter reaches 3. The interrupt flag
        // is therefore cleared only after interrupt() has run.
        while (true) {
            when (val state = _state.value) {
                0 -> if (_state.compareAndSet(0, 1)) {
                    eventLoop?.dispose()
                    return
                }
                2 -> continue // retry -- waiting for interruption
                3 -> { // interrupted
                    Thread.interrupted() // reset interrupted status
                    return
                }
                else -> throwIllegalState(state)
            }
        }
    }
}

private fun throwIllegalState(state: Int): Nothing = error("Illegal state $state")
