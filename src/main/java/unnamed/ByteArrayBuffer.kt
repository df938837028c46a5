/*
 * Keeps a byte array plus a used count, growing storage on demand and copying out only the used
 * prefix.
 */
package unnamed

import java.util.Arrays

class ByteArrayBuffer : GrowableArray<ByteArray>() {

    lateinit var bytes: ByteArray
    @JvmField
    var size = 0

    override fun toArray(): ByteArray {
        return Arrays.copyOf(bytes, size)
    }

    override fun ensureCapacity(i: Int) {
        if (bytes.size < i) {
            val old = bytes
            // Grows to at least double the old length, e.g. length 8 asked for 10 becomes 16.
            bytes = Arrays.copyOf(old, if (i < old.size * 2) old.size * 2 else i)
        }
    }

    override fun size(): Int {
        return size
    }
}
