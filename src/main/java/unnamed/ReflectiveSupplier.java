/*
 * Builds a fresh instance of the stored class through its public no-argument constructor on each
 * get. Any exception, including a failed cast, goes to ErrorUtils.handle and yields null.
 */
package unnamed;

public final class ReflectiveSupplier implements ValueSupplier {
  public final Class type;

  public ReflectiveSupplier(Class type) {
    this.type = type;
  }

  @Override
  public final Object get() {
    Class type = this.type;
    try {
      return (ProvidedTypes.Instance) type.getConstructor(null).newInstance(null);
    } catch (Exception e) {
      ErrorUtils.handle(e);
      return null;
    }
  }
}
