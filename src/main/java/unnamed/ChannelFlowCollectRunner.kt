/*
 * Runs a ChannelFlow by producing its values into a channel in the given scope and emitting
 * everything from that channel to the upstream collector. The producer uses the flow's context,
 * capacity and overflow policy. It starts ATOMIC, so it cannot be cancelled before it begins
 * running.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

class ChannelFlowCollectRunner<T>(
    private val upstream: FlowCollector<T>,
    private val channelFlow: ChannelFlow<T>
) {
    suspend fun run(scope: CoroutineScope) {
        // An optional channel (-3) is produced as a buffered one
        val channel = scope.produce(capacity = channelFlow.capacity.let { if (it == -3) Channel.BUFFERED else it }, context = channelFlow.context, onBufferOverflow = channelFlow.onBufferOverflow, start = CoroutineStart.ATOMIC) {
            // The channel flow sends its values into this producer's channel; produce closes the
            // channel when the block returns.
            channelFlow.collectToFun(this)
        }
        // Suspends until the channel is closed, passing each value on in order.
        upstream.emitAll(channel)
    }
}
