/*
 * ValueSource that picks its delegate once, at construction, from the static flags
 * io.sentry.util.o.a and b, then forwards every obtain call.
 */
package unnamed;

public final class ModeSelectingProvider implements ValueSource {

    public final ValueSource delegate;

    public ModeSelectingProvider() {
        // DefaultValueSource is used only when a is false and b is true; every other combination
        // uses FallbackValueSource.
        if (!io.sentry.util.o.a && io.sentry.util.o.b) {
            delegate = new DefaultValueSource();
        } else {
            delegate = new FallbackValueSource();
        }
    }

    @Override
    public final SourcedValue obtain() {
        return delegate.obtain();
    }
}
