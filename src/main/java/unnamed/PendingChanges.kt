/*
 * Mutable holder of a counter plus lists of added and removed items.
 */
package unnamed

class PendingChanges {
    @JvmField
    var count: Int = 0

    @JvmField
    val added: ArrayList<Any> = ArrayList(0)

    @JvmField
    val removed: ArrayList<Any> = ArrayList(0)
}
