/*
 * Wraps a shared flow: collection is forwarded to the delegate, and fusion is handed to
 * SharedFlowFusion.fuse with this wrapper.
 */
package unnamed

class FlowDelegate<T>(@JvmField val delegate: SharedFlow2, job: Job2?) : Parcelable2<T>, Flow2<T>, FusibleFlow2<T> {
    override suspend fun collect(collector: Serializable2) = delegate.collect(collector)

    override fun fuseWith(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy) = SharedFlowFusion.fuse(this, context, capacity, onBufferOverflow)
}
