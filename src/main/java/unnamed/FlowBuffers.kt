/*
 * Validates and applies context and buffering changes to flows, fusing into an existing
 * channel-based flow where possible instead of wrapping it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object FlowBuffers {
    @JvmStatic
    public fun preserveContext(flow: FusedFlow, context: CoroutineContext): SuspendFlow3<*> {
        // A context holding a job is rejected with IllegalArgumentException, while an empty
        // context returns the flow unchanged.
        if (context.get(JobHandle.Key) != null) {
            throw IllegalArgumentException(("Flow context cannot contain job in it. Had " + context).toString())
        }

        if (context == EmptyCoroutineContext) {
            return flow
        }

        return flow.fuse(context = context)
    }

    @JvmStatic
    public fun <T> buffered(flow: SuspendFlow3<T>, size: Int): SuspendFlow3<T> {
        var size = size

        // Only -1 and -2 are accepted below zero, so -3 throws while 0 or 64 pass.
        if ((size < 0) && (size != -2) && (size != -1)) {
            throw IllegalArgumentException(("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + size).toString())
        }

        val defaultOverflow = BufferOverflow.SUSPEND
        var overflow: BufferOverflow = defaultOverflow
        // A size of -1 becomes capacity 0 with DROP_OLDEST, while every other accepted size,
        // including -2, keeps SUSPEND.
        if (size == -1) {
            size = 0
            overflow = BufferOverflow.DROP_OLDEST
        }

        if (flow is ChannelFlow<*>) {
            return (flow as ChannelFlow<T>).fuse(capacity = size, onBufferOverflow = overflow)
        }

        return FlowOperatorImpl(size, overflow, EmptyCoroutineContext, flow)
    }
}
