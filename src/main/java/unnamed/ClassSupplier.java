/*
 * For kind 0, which INSTANCE and the no-argument constructor set, invoke reads ModuleHolder's
 * properties and returns Object.class. The descriptor constructor sets kind 1, and for that kind
 * invoke throws a NullPointerException.
 */
package unnamed;

public final class ClassSupplier implements Function0 {
   public static final ClassSupplier INSTANCE = new ClassSupplier();
   public final int kind;

   public ClassSupplier() {
      this.kind = 0;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
         {
            Property<Object>[] properties = ModuleHolder.holder.properties;
            return Object.class;
         }
         default:
            throw null;
      }
   }

   public ClassSupplier(ClassDescriptor descriptor) {
      this.kind = 1;
   }
}
