/*
 * Singleton empty collection: every child is itself, iteration yields nothing.
 */
package unnamed

object EmptyIterable : TypedCollection {
    override fun getChild(index: Int): TypedCollection = this
    override fun iterator(): Iterator<Nothing> = EmptyIterator
}
