/*
 * Provider that builds a new ConflatedSource on each get. It first pulls two UnaryFunction values
 * and one FilterCallback from the injected providers, in that order.
 */
package unnamed;

public final class DependencyProvider implements Provider3 {
    @Override
    public final Object get() {
        // The casts throw ClassCastException if a provider yields another type.
        UnaryFunction tv = (UnaryFunction) tvProvider.get();
        UnaryFunction tv2 = (UnaryFunction) tv2Provider.get();
        FilterCallback info = (FilterCallback) infoProvider.get();

        return new ConflatedSource(tv, tv2, info);
    }

    public final ScopedProvider tvProvider;

    public final ScopedProvider tv2Provider;

    public final InstanceProvider infoProvider;

    public DependencyProvider(
        ScopedProvider tvProvider,
        ScopedProvider tv2Provider,
        InstanceProvider infoProvider) {

        this.tvProvider = tvProvider;
        this.tv2Provider = tv2Provider;
        this.infoProvider = infoProvider;
    }
}
