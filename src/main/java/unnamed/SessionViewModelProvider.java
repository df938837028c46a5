/*
 * Creates a new SessionViewModel on every get call. Holder keeps one shared provider.
 */
package unnamed;

public final class SessionViewModelProvider implements Provider3 {
    @Override
    public final Object get() {
        return new com.talletix.ui.more.SessionViewModel();
    }

    public static final class Holder {
        public static final SessionViewModelProvider INSTANCE = new SessionViewModelProvider();
    }
}
