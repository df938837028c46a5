/*
 * Base builder whose begin and end forward to the delegate of a DelegateWrapper, so concrete
 * subclasses must also be DelegateWrapper instances.
 */
package unnamed;

public abstract class DelegatingBuilder<T extends DelegatingBuilder<T>> extends BaseBuilder<T> {

    @Override
    public final void begin() {
        ((DelegateWrapper) this).delegate.begin();
    }

    @Override
    public final void end() {
        ((DelegateWrapper) this).delegate.end();
    }
}
