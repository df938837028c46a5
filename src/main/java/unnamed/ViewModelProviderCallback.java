/*
 * Lazy factory for a ModelProvider: each invoke reads the owner's current store and pairs it with
 * the given factory and an OwnerCallback of kind 2 on the same owner.
 */
package unnamed;

public final class ViewModelProviderCallback implements NullaryCallback {
    public final StoreOwner source;
    public final ModelFactory factory;

    public ViewModelProviderCallback(StoreOwner source, ModelFactory factory) {
        this.source = source;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        ModelStore store = source.getModelStore();

        return new ModelProvider(store, factory, new OwnerCallback(source, 2));
    }
}
