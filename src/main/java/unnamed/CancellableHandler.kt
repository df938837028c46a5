/*
 * Joins a Canceller into a chain: on cancellation the delegate receives the parent, and cause
 * handling goes to the parent.
 */
package unnamed

internal class CancellableHandler(@JvmField val delegate: Canceller) : Chained(), Slot {
    override fun isCancellable(): Boolean = true

    override fun onCancel(cause: Throwable) {
        delegate.handleCancel(parent())
    }

    override fun tryHandle(cause: Throwable): Boolean = parent().handleCause(cause)
}
