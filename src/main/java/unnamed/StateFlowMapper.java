/*
 * Maps CreationExtras to a new StateResult that wraps what androidx.lifecycle.u.a returns for
 * those extras.
 */
package unnamed;

public final class StateFlowMapper implements UnaryFunction {
   @Override
   public final Object invoke(Object value) {
      CreationExtras extras = (CreationExtras) value;
      return new StateResult(androidx.lifecycle.u.a(extras));
   }
}
