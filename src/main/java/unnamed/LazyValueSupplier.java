/*
 * On each invoke, produces the source's current formatter wrapped by ValueWrappers.wrap, so the
 * formatter is read at call time rather than at construction.
 */
package unnamed;

public final class LazyValueSupplier implements ValueProducer {
    public final FormatterConfig source;

    public LazyValueSupplier(FormatterConfig source) {
        this.source = source;
    }

    @Override
    public final Object invoke() {
        return ValueWrappers.wrap(this.source.getFormatter());
    }
}
