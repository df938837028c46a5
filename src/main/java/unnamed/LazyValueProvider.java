/*
 * Computes a value on each invoke from the stored target, chosen by kind. Kind 0 resolves a
 * ModuleHolder's owner FqName in DECLARED mode, and any other kind returns a ValueSupplier's
 * value. Nothing is cached.
 */
package unnamed;

public final class LazyValueProvider implements Function0 {
   public final int kind;
   public final Object target;

   public LazyValueProvider(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   @Override // unnamed.Function0
   public final Object invoke() {
      int i = this.kind;
      Object obj = this.target;
      switch (i) {
         case 0:
            ModuleHolder moduleHolder = (ModuleHolder) obj;
            return moduleHolder.resolve(moduleHolder.getDescriptor().getOwner().getFqName(), FormatterConfig.typeMode.DECLARED);
         default:
            // A target whose type does not match its kind fails here with ClassCastException.
            return ((ValueSupplier) obj).getValue();
      }
   }
}
