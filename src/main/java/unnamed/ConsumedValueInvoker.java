/*
 * Turns a one-argument action into a no-argument callback. Each invoke passes the shared
 * reference's current element to the stored action and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConsumedValueInvoker implements Function0 {
   public final UnaryFunction action;
   public final ObjectRef source;

   public ConsumedValueInvoker(ObjectRef objectRef, UnaryFunction unaryFunction) {
      this.action = unaryFunction;
      this.source = objectRef;
   }

   @Override // unnamed.Function0
   public final Object invoke() {
      // The element is read when invoke runs, so the action receives whatever was stored in the
      // reference after construction.
      this.action.invoke(this.source.element);
      return Unit.INSTANCE;
   }
}
