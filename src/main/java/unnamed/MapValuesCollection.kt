/*
 * Live view of an ArrayMap's values as a mutable collection. Size, lookups, iteration and removals
 * go straight to the backing map, so changes show on both sides. Adding is refused because a value
 * alone has no key. Each removal path checks that the map is mutable first.
 */
package unnamed

internal class MapValuesCollection<V>(
    val backingMap: ArrayMap<*, V>
) : AbstractMutableCollection<V>() {

    override val size: Int
        get() = backingMap.size

    override fun add(element: V): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() = backingMap.clear()

    override fun contains(element: V): Boolean =
        backingMap.containsValue(element)

    override fun isEmpty() = backingMap.isEmpty()

    override fun iterator(): MutableIterator<V> =
        ArrayMap.ValueIterator(backingMap)

    /**
     * Removes at most one entry, the one at the index indexOfValue returns. A value stored under
     * several keys keeps its other entries.
     */
    override fun remove(element: V): Boolean {
        backingMap.checkMutable()
        val i = backingMap.indexOfValue(element)
        if (i < 0) return false
        backingMap.removeAt(i)
        return true
    }

    /**
     * Checked before delegating, so an immutable map fails even when no element would match.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        backingMap.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backingMap.checkMutable()
        return super.retainAll(elements)
    }
}
