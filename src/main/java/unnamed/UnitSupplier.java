/*
 * Returns the shared UnitValue.INSTANCE on every call.
 */
package unnamed;

public final class UnitSupplier implements ValueSupplier {
    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
