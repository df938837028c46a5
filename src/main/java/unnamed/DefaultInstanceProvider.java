/*
 * Provider whose get returns a new DefaultInstance on every call.
 */
package unnamed;

public final class DefaultInstanceProvider implements Provider3<Object> {
  @Override
  public final Object get() {
    return new DefaultInstance();
  }
}
