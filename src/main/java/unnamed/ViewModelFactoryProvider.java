/*
 * Deferred factory creation: each invoke builds a new ViewModelFactoryImpl from the holder's
 * current arguments and navigation graph.
 */
package unnamed;

public final class ViewModelFactoryProvider implements Function0 {
    public final NavHolder owner;

    public ViewModelFactoryProvider(NavHolder owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        NavHolder holder = this.owner;
        return new ViewModelFactoryImpl(holder.arguments, holder.navController.graph);
    }
}
