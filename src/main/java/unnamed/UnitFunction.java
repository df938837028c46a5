/*
 * Zero-argument function that performs no action and always returns Unit.INSTANCE.
 */
package unnamed;

public final class UnitFunction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
