/*
 * Forwards view attach events to a ViewHost. On detach it clears the host's attached flag and,
 * when the host's lifecycle owner is at least CREATED, calls h(CREATED) on its lifecycleRegistry.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle

class ViewLifecycleListener : View.OnAttachStateChangeListener {
    @JvmField
    val viewHost: ViewHost

    constructor(viewHost: ViewHost) {
        this.viewHost = viewHost
    }

    override fun onViewAttachedToWindow(view: View) {
        viewHost.onAttached(view)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val host = viewHost
        // Once isAttached is false, further detaches do nothing until something sets it true
        // again.
        if (host.isAttached) {
            host.isAttached = false
            val lifecycleOwner = host.lifecycleOwner
            if (lifecycleOwner != null) {
                val lifecycleState = lifecycleOwner.lifecycle.currentState
                val created = Lifecycle.State.CREATED
                if (lifecycleState >= created) {
                    host.lifecycleRegistry.h(created)
                }
            } else {
                // A host without a lifecycle owner fails here with IllegalStateException, using
                // the same message checkNotNull gives.
                error("Required value was null.")
            }
        }
    }
}
