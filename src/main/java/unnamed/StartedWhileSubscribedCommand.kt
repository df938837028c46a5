/*
 * Converts a subscriber count into sharing commands. Any subscriber starts sharing. With none, it
 * emits STOP, then waits stopTimeout milliseconds if that is positive, and then resets the replay
 * cache.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

object StartedWhileSubscribedCommand {
    suspend fun FlowCollector<SharingCommand>.run(
        subscriptionCount: Int,
        strategy: StartedWhileSubscribed
    ) {
        val stopTimeout = strategy.a
        if (subscriptionCount > 0) {
            emit(SharingCommand.START)
        } else {
            delay(0)
            // Stop first and only reset the replay cache once the timeout has passed
            if (stopTimeout > 0) {
                emit(SharingCommand.STOP)
                delay(stopTimeout)
            }
            // Example: with stopTimeout 0, no STOP is sent first and this reset command is emitted
            // at once.
            emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
