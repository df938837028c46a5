package unnamed

/**
 * Stores data like [java.util.ArrayList] in a growable primitive array.
 */
abstract class GrowableArray<Array> {
    /**
     * Returns the array listing the contents of this array.
     */
    abstract fun toArray(): Array

    /**
     * Ensure data will fit in the array. Implementers are free to grow the array.
     */
    abstract fun ensureCapacity(minimumCapacity: Int)

    /**
     * Returns the size of this array.
     */
    abstract fun size(): Int

    companion object {

        /**
         * Ensures room for one more element.
         */
        @JvmStatic
        fun expandByOne(array: GrowableArray<*>) {
            // Requests room for size() + 1; whether this copies depends on the implementer, and
            // CharArrayBuffer doubles.
            array.ensureCapacity(array.size() + 1)
        }
    }
}
