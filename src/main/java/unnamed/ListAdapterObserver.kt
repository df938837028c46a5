/*
 * Subclass of RecyclerView.h whose a() override sets host.pendingState to null.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ListAdapterObserver(val host: ScrollListener) : RecyclerView.h() {
    override fun a() {
        host.pendingState = null
    }
}
