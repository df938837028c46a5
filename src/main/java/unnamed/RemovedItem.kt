/*
 * Wraps the removal key of an item and prints as Removed[key].
 */
package unnamed

class RemovedItem(val origin: RemovalKey) {
    override fun toString(): String {
        return "Removed[$origin]"
    }
}
