/*
 * Builds a new DescriptorSet on every get from the current values of four providers, passed in
 * constructor order and each cast to ValueSupplier.
 */
package unnamed;

public final class DescriptorSetProvider implements Provider3 {
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final ValueProvider fourthProvider;

    public DescriptorSetProvider(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider, ValueProvider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // A provider whose value is not a ValueSupplier makes this cast throw ClassCastException.
        return new DescriptorSet((ValueSupplier) this.firstProvider.get(), (ValueSupplier) this.secondProvider.get(), (ValueSupplier) this.thirdProvider.get(), (ValueSupplier) this.fourthProvider.get());
    }
}
