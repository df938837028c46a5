/*
 * Holds fragment arguments in a map and exposes initialTab as an int. equals, hashCode and
 * toString are based on that value; the constructor leaves the map empty.
 */
package unnamed;

import java.util.HashMap;

public final class MyListsFragmentArgs {
   public final HashMap args;

   public MyListsFragmentArgs() {
      this.args = new HashMap();
   }

   public final int getInitialTab() {
      // Unboxing a missing entry throws NullPointerException. hashCode and toString therefore fail
      // until initialTab is put into the map.
      return (Integer)this.args.get("initialTab");
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && MyListsFragmentArgs.class == o.getClass()) {
         MyListsFragmentArgs other = (MyListsFragmentArgs)o;
         // Instances where only one side has the key are unequal. Otherwise the tabs are compared,
         // and that comparison throws if neither side has the key.
         return this.args.containsKey("initialTab") != other.args.containsKey("initialTab") ? false : this.getInitialTab() == other.getInitialTab();
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return 31 + this.getInitialTab();
   }

   @Override
   public final String toString() {
      return "MyListsFragmentArgs{initialTab=" + this.getInitialTab() + "}";
   }
}
