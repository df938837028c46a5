/*
 * Detaches a task from its TaskDispatcher, removing it there only if added is set. When the task
 * owns the active handling at priority -1, it also clears that state. It then completes the
 * callback or runs the host fallback, and sets the status back to Idle.
 */
package unnamed

/**
 * Base class for an input that is attached to a dispatcher.
 */
abstract class ScheduledTask {

    var dispatcher: TaskDispatcher? = null

    var added: Boolean = false

    fun removeFromDispatcher() {
        val dispatcher = dispatcher
        // Without a dispatcher, only an error is logged and added is left as it was.
        if (dispatcher == null) {
            Log.e("This input is not added to any dispatcher.")
            return
        }
        if (added) {
            dispatcher.remove(this, null)
        }
        val state = dispatcher.state
        val host = dispatcher.host
        // Finish the active handling only when this input owns it
        if (this == state.activeInput && -1 == state.activePriority) {
            // The stored active callback is preferred, with a lookup for priority -1 as backup.
            // The fallback runs only when both are null.
            val callback = state.activeCallback ?: state.findCallback(-1)
            state.activeCallback = null
            state.activePriority = 0
            state.activeInput = null
            if (callback == null) {
                (host.fallbackHandler as FallbackHandler).fallback?.run()
            } else {
                callback.onCompleted()
            }
            state.status.value = InputStatus.Idle
        }
        added = false
    }

    open fun onAddedChanged(newAdded: Boolean) {}

}
