/*
 * Supplies a DataSource2 on each provide call by asking the wrapped factory to create one.
 */
package unnamed;

public final class FactoryProvider implements Provider2 {
    public final DataSource2.DataSourceFactory factory;

    public FactoryProvider(DataSource2.DataSourceFactory factory) {
        this.factory = factory;
    }

    @Override
    public final DataSource2 provide() {
        return this.factory.create();
    }
}
