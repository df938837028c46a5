/*
 * Supplies a new AboutKidsFragmentFactory on every get call and never reuses one.
 */
package unnamed;

public final class AboutKidsFactoryProvider implements Provider3<Object> {
    @Override
    public final Object get() {
        return new AboutKidsFragmentFactory();
    }
}
