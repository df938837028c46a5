/*
 * Holds a style context and a memo created from its lifecycle at construction. It also keeps a
 * shared one-entry default set, built once when the companion loads.
 */
package unnamed

class ResourceHolder(
    @JvmField val source: StyleContext
) {
    @JvmField
    val state = source.lifecycle.createMemo(i3(this@ResourceHolder, 1))

    companion object {
        @JvmField
        val defaultEntries: Set<ClassPathInfo>

        init {
            val status = Validator.instance.root.build()
            val built = status.parentPart()
            val defaultEntry = ClassPathInfo(built, status.value.resolve())
            defaultEntries = setOf(defaultEntry)
        }
    }

    class KeyedEntry(
        @JvmField val key: ClassPathInfo,
        @JvmField val value: EntryData?
    ) {
        /**
         * Identity rests on the key alone: two entries with equal keys but different values are
         * equal and hash alike.
         */
        override fun hashCode(): Int {
            return key.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            val v = other as? KeyedEntry ?: return false
            return key == v.key
        }
    }
}
