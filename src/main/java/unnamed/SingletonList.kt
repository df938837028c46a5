/*
 * Read-only indexed array with one element at a fixed index. Size is always 1, set always throws,
 * and iteration yields the element once. With index 3, get(3) returns the element and get(0)
 * returns null.
 */
package unnamed

class SingletonList<T : Entry?>(private val element: T, private val index: Int) : IndexedArray<T>() {
    override val size: Int
        get() = 1

    override operator fun set(index: Int, element: T) {
        throw IllegalStateException()
    }

    override fun get(index: Int): T? {
        return if (index == this.index) element else null
    }

    override operator fun iterator(): Iterator<T> = object : Iterator<T> {
        var pending = true

        override fun hasNext(): Boolean = pending

        override fun next(): T {
            if (pending) {
                pending = false
                return element
            } else {
                throw NoSuchElementException()
            }
        }

    }

}
