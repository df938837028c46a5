package unnamed

class MapHolder(@JvmField val target: Any?, @JvmField val kind: Int) : Startable, Stoppable {
    /**
     * start and stop do nothing.
     */
    override fun start() {}

    override fun stop() {}

    // kind 0 describes the owner together with the keys of its lazily loaded map
    override fun toString(): String {
        return when (kind) {
            0 -> {
                // Any target that is not a LazyMapOwner throws ClassCastException here.
                val owner = target as LazyMapOwner
                "$owner: " + (StorageUtils.getValue(owner.lazyMap, LazyMapOwner.delegatedProperties[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }
}
