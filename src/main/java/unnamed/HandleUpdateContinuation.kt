/*
 * Continuation frame for DataStoreImpl.handleUpdate whose fields keep that call's saved values and
 * state label between suspensions.
 */
package unnamed

class HandleUpdateContinuation(
    @JvmField val store: DataStoreImpl<Any?>,
    continuation: Continuation3?
) : Continuation3(continuation) {
    @JvmField var value: Any? = null
    @JvmField var owner: DataStoreImpl<*>? = null
    @JvmField var signal: Signal? = null

    @JvmField var result: Any? = null
    @JvmField var label = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Sets the sign bit of label before re-entering handleUpdate with this frame; the low bits
        // keep the state number.
        label = label or Int.MIN_VALUE
        return store.handleUpdate(null, this)
    }
}
