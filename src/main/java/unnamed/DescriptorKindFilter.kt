/*
 * Filters declarations by kind using a bit mask, and each exclusion clears bits from that mask.
 * The companion hands out one power-of-two flag per kind in declaration order and builds common
 * masks and filters from them. It then reflects over its own static fields to name filters and
 * single-bit flags for toString. Order matters: nextFlagValue must be set before the masks are
 * allocated, and the name tables must come after every field they read.
 */
package unnamed

import java.lang.reflect.Modifier

class DescriptorKindFilter(kindMask: Int, val excludes: List<DescriptorKindExclude>) {
    companion object {
        // Must be initialized before the masks below are allocated
        @JvmField var nextFlagValue = 1

        private val flagAllocator = FlagAllocator()

        @JvmField val CLASSIFIERS_MASK = flagAllocator.nextFlag()
        @JvmField val PACKAGES_MASK = flagAllocator.nextFlag()
        @JvmField val FUNCTIONS_MASK = flagAllocator.nextFlag()
        @JvmField val VARIABLES_MASK = flagAllocator.nextFlag()

        @JvmField val SINGLETON_CLASSIFIERS_MASK = flagAllocator.nextFlag()
        @JvmField val TYPE_ALIASES_MASK = flagAllocator.nextFlag()

        /**
         * nextFlag returns the next unused bit, so subtracting one sets every bit allocated before
         * it. With six kinds this gives 64 - 1 = 63.
         */
        @JvmField val ALL_KINDS_MASK = flagAllocator.nextFlag() - 1

        @JvmField val BASIC_KINDS_MASK = CLASSIFIERS_MASK or PACKAGES_MASK or FUNCTIONS_MASK
        @JvmField val ALL_KINDS_FILTER = DescriptorKindFilter(ALL_KINDS_MASK)

        @JvmField
        val SINGLETONS_FILTER =
            DescriptorKindFilter(SINGLETON_CLASSIFIERS_MASK or TYPE_ALIASES_MASK)

        @JvmField val NON_SINGLETON_FILTER = DescriptorKindFilter(BASIC_KINDS_MASK)

        @JvmField val SINGLETON_CLASSIFIERS_FILTER = DescriptorKindFilter(SINGLETON_CLASSIFIERS_MASK)
        @JvmField val TYPE_ALIASES_FILTER = DescriptorKindFilter(TYPE_ALIASES_MASK)

        @JvmField val flagNames = DescriptorKindFilter::class.java.fields.mapNotNull {
            if (!Modifier.isStatic(it.modifiers)) return@mapNotNull null
            val h = it.get(null) as? DescriptorKindFilter ?: return@mapNotNull null
            FlagAllocator.NamedFlag(h.kindMask, it.name)
        }

        @JvmField val singleBitFlagNames = DescriptorKindFilter::class.java.fields.mapNotNull {
            if (!Modifier.isStatic(it.modifiers)) return@mapNotNull null
            if (it.type != Int::class.javaPrimitiveType) return@mapNotNull null
            val k = it.get(null) as Int
            // k and -k isolates the lowest set bit. Only values equal to it, which are single
            // powers of two, are kept, so 3 is rejected and 4 passes.
            val lowestBit = k and -k
            if (lowestBit != k) return@mapNotNull null
            FlagAllocator.NamedFlag(k, it.name)
        }
    }

    class FlagAllocator {
        class NamedFlag(val flag: Int, val name: String)

        fun nextFlag(): Int {
            val d = nextFlagValue
            nextFlagValue = nextFlagValue shl 1
            return d
        }
    }

    /**
     * Each exclude's mask bits are cleared. For example, mask 7 with an exclude mask of 2 leaves
     * 5.
     */
    val kindMask = excludes.fold(kindMask) { acc, e -> acc and e.mask().inv() }

    constructor(kindMask: Int) : this(kindMask, emptyList())

    fun includesKind(kind: Int): Boolean = (kindMask and kind) != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DescriptorKindFilter) return false

        if (excludes != other.excludes) return false
        if (kindMask != other.kindMask) return false

        return true
    }

    override fun hashCode(): Int = excludes.hashCode() * 31 + kindMask

    /**
     * Uses the name of a predefined filter with exactly this mask if there is one. Otherwise it
     * joins the names of all single-bit flags this filter includes.
     */
    override fun toString() = "DescriptorKindFilter(${
        flagNames.firstOrNull { it.flag == kindMask }?.name
            ?: singleBitFlagNames.filter { includesKind(it.flag) }.joinToString(" | ") { it.name }
    }, $excludes)"
}
