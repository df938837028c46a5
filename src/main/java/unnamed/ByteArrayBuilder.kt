/*
 * Accumulates bytes in a growable buffer whose first size entries are live, and toArray copies
 * exactly those entries into a ByteArrayValue.
 */
package unnamed

import java.util.Arrays

class ByteArrayBuilder : GrowableArray<ByteArrayValue>() {
    /**
     * Must be assigned before any call, since lateinit throws on first read otherwise.
     */
    lateinit var buffer: ByteArray
    var size = 0
    override fun toArray(): ByteArrayValue {
        val bytes = Arrays.copyOf(this.buffer, this.size)
        return ByteArrayValue(bytes)
    }

    override fun ensureCapacity(minCapacity: Int) {
        val current = this.buffer
        if (current.size < minCapacity) {
            val oldCapacity = current.size
            // Capacity at least doubles: with 8 slots, a request for 10 grows to 16, but a request
            // for 20 jumps straight to 20.
            var newCapacity = if (oldCapacity * 2 < minCapacity) minCapacity else oldCapacity * 2

            this.buffer = Arrays.copyOf(current, newCapacity)
        }
    }

    override fun size(): Int {
        return this.size
    }
}
