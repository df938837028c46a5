/*
 * Implements entry-set membership and removal over a backing map. Both look up the entry's key
 * index in the map and then compare the stored value, so an entry matches only when its key and
 * value both agree.
 */
package unnamed

internal abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : BaseMutableSet<E>(0) {
    override operator fun contains(element: E): Boolean {
        val map = (this as BuilderEntrySet).backingMap
        val key = element.key
        val index = map.findKeyIndex(key)
        if (index >= 0) {
            return map.valueArray!![index] == element.value
        }
        return false
    }

    override fun remove(element: E): Boolean {
        val map = (this as BuilderEntrySet).backingMap
        map.checkMutable()
        val key = element.key
        val index = map.findKeyIndex(key)
        // Removes only when the stored value equals the entry's value; a matching key with a
        // different value leaves the map unchanged.
        if (index >= 0 && map.valueArray!![index] == element.value) {
            map.removeEntryAt(index)
            return true
        }
        return false
    }
}
