/*
 * An iterable over value that wraps it in a new SingleElementIterator on each iterator() call.
 */
package unnamed

class SingleValueIterable<T>(
    val value: T
) : TypedCollection<T?> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T?> {
        val list = SingleElementIterator(value)
        return list as Iterator<T?>
    }
}
