/*
 * Refreshes its target effect when the registry reports a change for exactly its owner context;
 * the check is by reference, not equals.
 */
package unnamed;

public final class ObserverBinding implements ContextRegistry.Listener {
      public final Context2 owner;
      public final Effect target;

      public ObserverBinding(Context2 owner, Effect target) {
        this.owner = owner;
        this.target = target;
      }

      @Override
      public final void onChanged(ContextBase sink) {
        if (sink == owner) {
          target.refresh();
        }
      }
    }
