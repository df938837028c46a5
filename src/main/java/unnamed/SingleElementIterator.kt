/*
 * Yields its single value once, so hasNext, not a null check, marks availability. A second next
 * calls IterationGuard.failNoElement, and remove always throws.
 */
package unnamed

import java.util.Iterator

class SingleElementIterator(val value: Any?) : Iterator<Any?>, ReadOnlyMarker {

    var available = true

    override fun hasNext(): Boolean = available

    override fun next(): Any? =
        if (!available) {
            IterationGuard.failNoElement()
            null
        } else {
            available = false
            value
        }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
