/*
 * Each invoke returns a new SetterFunction bound to the same owner property, so no instance is
 * shared between calls.
 */
package unnamed;

public final class NewInstanceSupplier implements Function0 {
   public final LazyMutableProperty owner;

   public NewInstanceSupplier(LazyMutableProperty owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      return new LazyMutableProperty.SetterFunction<>(this.owner);
   }
}
