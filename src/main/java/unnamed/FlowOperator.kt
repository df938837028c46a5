/*
 * Channel-flow operator that collects the upstream flow straight into the given collector. When
 * copied with a new context, capacity or overflow setting, it rebuilds itself around the same
 * flow.
 */
package unnamed

internal class FlowOperator<T>(
    capacity: Int,
    onBufferOverflow: BufferOverflow,
    context: CoroutineContext,
    flow: SuspendFlow<T>
) : ChannelFlowOperator<T, T>(capacity, onBufferOverflow, context, flow) {
    override fun getFlow(): SuspendFlow<T> = flow

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = FlowOperator(capacity, onBufferOverflow, context, flow)

    override suspend fun collectTo(scope: Serializable2<T>) =
        flow.collect(scope)
}
