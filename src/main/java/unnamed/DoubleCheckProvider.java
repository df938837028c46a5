/*
 * Caches a delegate's result with double-checked locking on volatile fields: the first provide
 * call runs the delegate under the lock, and later calls return the cached value without locking.
 */
package unnamed;

/** A {@link ValueProvider2} implementation which ensures the instance is created in a thread safe fashion. */
public final class DoubleCheckProvider implements ValueProvider2 {
  /**
   * Sentinel distinct from null, so a delegate that returns null still has that null cached.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile ValueProvider2 delegate;
  public volatile Object instance;

  public static DoubleCheckProvider of(Factory2 delegate) {
    // An existing DoubleCheckProvider is returned as is rather than wrapped again.
    if ((Object) delegate instanceof DoubleCheckProvider) {
      return (DoubleCheckProvider) (Object) delegate;
    }
    DoubleCheckProvider provider = new DoubleCheckProvider();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public final Object provide() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.provide();
          // A reentrant call on the same thread from inside delegate.provide may already have
          // stored a value; an equal reference is accepted, a different one throws.
          Object currentInstance = instance;

          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + currentInstance
                    + " & "
                    + result
                    + "."
                    + " This is likely due to a circular dependency.");
          }
          instance = result;

          // Released once instance holds a value, because provide then never reaches the delegate
          // again.
          delegate = null;
        }
      }
    }
    return result;
  }
}
