/*
 * Produces one of three values chosen by variant. Variant 0 returns the target itself as a
 * ProvidedValue, variant 1 a new Settings.Builder seeded from a Settings target, and any other
 * variant the lookup of a ConfigEntry's config in StandardNames2.instance.
 */
package unnamed;

public final class ProviderSupplier implements ValueProducer {
    public final int variant;
    public final Object target;

    public ProviderSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return (ProvidedValue) this.target;
            case 1:
                Settings settings = (Settings) this.target;
                return new Settings.Builder<>(settings);
            default:
                ConfigEntry entry = (ConfigEntry) this.target;
                return StandardNames2.instance.lookup(entry.config);
        }
    }
}
