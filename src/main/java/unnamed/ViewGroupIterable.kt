/*
 * Exposes a ViewGroup as a View collection whose iterator() returns a new ViewGroupIterator on
 * every call.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterable(@JvmField val viewGroup: ViewGroup) : TypedCollection<View> {
    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(viewGroup)
    }

}
