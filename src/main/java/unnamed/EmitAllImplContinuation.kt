/*
 * Holds the collector, channel, iterator, consume flag, last result and label across suspensions
 * of ChannelFlows.emitAllImpl. On resume it passes itself back to that function.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * Continuation of the suspending emitAllImpl function; keeps its state
 * between suspension points.
 */
class EmitAllImplContinuation<T>(completion: Continuation<Any?>) : ContinuationFrame(completion) {
    @JvmField
    var collector: FlowSink? = null

    @JvmField
    var channel: ReceiveQueue? = null

    @JvmField
    var iterator: QueueIterator? = null

    @JvmField
    var consume: Boolean = false

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is set on label before re-entering emitAllImpl with null arguments. That
        // call's inputs then come from this frame's fields.
        label = label or Int.MIN_VALUE
        return ChannelFlows.emitAllImpl(null, null, false, this)
    }
}
