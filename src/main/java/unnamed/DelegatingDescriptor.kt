package unnamed

/**
 * Base implementation for filters that delegate behaviour to another descriptor.
 */
internal abstract class DelegatingDescriptor(
    private val inner: TypeKey
) : FilterCondition() {
    /**
     * The negation is built from the counterpart of the wrapped key, not by wrapping this filter.
     */
    override fun negate(): FilterCondition =
        TypeFallback.of(inner.counterpart())

    override fun getDescriptor(): TypeKey = inner

    override fun getName(): String = inner.name()
}
