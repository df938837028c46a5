/*
 * Typed collection that can also return a child collection of the same element type by integer
 * index.
 */
package unnamed

interface IndexedChildAccessor<T> : TypedCollection<T> {
    fun getChild(i : Int): TypedCollection<T>
}
