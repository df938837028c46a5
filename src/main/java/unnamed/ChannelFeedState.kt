/*
 * Holds a mutable count, several empty lists, and the display names of all registered features,
 * which are read once when the state is constructed.
 */
package unnamed

class ChannelFeedState(count: Int, name: String) {
    @JvmField
    var count: Int = count

    @JvmField
    val items = ArrayList<Any>(0)
    @JvmField
    val pending = ArrayList<Any>(0)

    init {
        ArrayList<Any>(0)
    }

    @JvmField
    val tracks = ArrayList<Any>()
    @JvmField
    val errors = ArrayList<Any>()
    @JvmField
    val history = ArrayList<Any>(0)
    @JvmField
    val queue = ArrayList<Any>(0)
    @JvmField
    val names = Feature.registry.all().map { it.displayName() }
}
