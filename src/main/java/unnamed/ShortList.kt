package unnamed

import kotlin.math.max

// Growable buffer of shorts; only the first size entries are in use.
internal class ShortList : GrowableArray<ShortArray>() {
    lateinit var buffer: ShortArray
    var size = 0

    /**
     * Returns a copy trimmed to size, so unused tail capacity never leaks out.
     */
    override fun toArray(): ShortArray = buffer.copyOf(size)

    override fun size(): Int {
        return size
    }

    override fun ensureCapacity(required: Int) {
        if (buffer.size < required) {
            // Grows to at least double: capacity 4 needing 5 becomes 8, needing 20 becomes 20.
            buffer = buffer.copyOf(max(buffer.size * 2, required))
        }
    }
}
