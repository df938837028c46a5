/*
 * Composes two TypeStrategy instances with first always applied before second. Transforms pass
 * through first and then second, the boolean checks are ORed, and lookups fall back from first to
 * second.
 */
package unnamed

internal class ChainedTypeFilter(@JvmField val first: TypeStrategy, @JvmField val second: TypeStrategy) : TypeStrategy() {
    companion object {
        @JvmField
        val ZERO = 0
    }

    /**
     * Order matters here: second receives the tests after first has already rewritten them.
     */
    override fun applyBoth(tests: TypeTests): TypeTests {
        return second.applyBoth(
            first.applyBoth(tests)
        )
    }

    override fun isEitherInline(): Boolean {
        return first.isEitherInline() || second.isEitherInline()
    }

    override fun mapBoth(codecs: TypeStub, bindings: CascadePolicy): TypeStub {
        return second.mapBoth(
            first.mapBoth(codecs, bindings),
            bindings
        )
    }

    override fun isEitherReified(): Boolean {
        return first.isEitherReified() || second.isEitherReified()
    }

    /**
     * Returns first's match when it is non-null, otherwise second's result, which may itself be
     * null.
     */
    override fun findFirst(random: TypeStub): TypeHandle? {
        return first.findFirst(random) ?: second.findFirst(random)
    }
}
