/*
 * Growable char buffer in which count marks the used slots, and toArray copies only those slots.
 */
package unnamed

import java.util.Arrays

class CharArrayBuffer : GrowableArray<CharArray>() {
    lateinit var buffer: CharArray

    @JvmField
    var count = 0

    override fun ensureCapacity(minimumCapacity: Int) {
        if (this.buffer.size < minimumCapacity) {
            // Grows to twice the size or to the requested minimum, whichever is larger: size 10
            // needing 12 gives 20, and needing 25 gives 25.
            this.buffer = Arrays.copyOf(
                this.buffer,
                if (minimumCapacity < (this.buffer.size * 2)) this.buffer.size * 2 else minimumCapacity
            )
        }
    }

    override fun size(): Int {
        return this.count
    }

    override fun toArray(): CharArray {
        return Arrays.copyOf(this.buffer, this.count)
    }
}
