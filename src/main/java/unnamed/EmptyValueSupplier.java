/*
 * Function0 that returns the shared EmptyValues.EMPTY constant on every call.
 */
package unnamed;

public final class EmptyValueSupplier implements Function0 {
  @Override
  public final Object invoke() {
    return EmptyValues.EMPTY;
  }
}
