/*
 * Value class wrapping one nullable Integer, originAssociatedProductId. Equality and hashing
 * depend only on that value.
 */
package unnamed;

public final class OriginAssociatedProductContext extends ExternalPRequestContext {

  public final Integer originAssociatedProductId;

  public OriginAssociatedProductContext(Integer originAssociatedProductId) {
    this.originAssociatedProductId = originAssociatedProductId;
  }

  @Override
  public final Integer originAssociatedProductId() {
    return originAssociatedProductId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ExternalPRequestContext can compare equal, since the comparison reads the other object's
    // accessor rather than its class.
    if (o instanceof ExternalPRequestContext) {
      ExternalPRequestContext that = (ExternalPRequestContext) o;
      // Two nulls are equal, while null and non-null are not.
      if (originAssociatedProductId != null
          ? originAssociatedProductId.equals(that.originAssociatedProductId())
          : that.originAssociatedProductId() == null) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Example: null gives 1 * 1000003 ^ 0 = 1000003, and the value 5 gives 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (originAssociatedProductId == null) ? 0 : originAssociatedProductId.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "ExternalPRequestContext{"
        + "originAssociatedProductId=" + originAssociatedProductId
        + "}";
  }

}
