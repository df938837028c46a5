/*
 * Holds the navigation argument initialTab in a map. fromBundle fills the map from a Bundle, and
 * equals, hashCode and toString all read the value back through getInitialTab.
 */
package com.talletix.ui.mylist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MyListsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static MyListsFragmentArgs fromBundle(Bundle bundle) {
        MyListsFragmentArgs __result = new MyListsFragmentArgs();
        bundle.setClassLoader(MyListsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("initialTab")) {
            __result.arguments.put("initialTab", Integer.valueOf(bundle.getInt("initialTab")));
        } else {
            // A missing key still stores -1, so every instance that fromBundle returns holds
            // initialTab, and getInitialTab can unbox it.
            __result.arguments.put("initialTab", Integer.valueOf(-1));
        }
        return __result;
    }

    public final int getInitialTab() {
        return ((Integer) this.arguments.get("initialTab")).intValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MyListsFragmentArgs that = (MyListsFragmentArgs) object;
        // Key presence is compared before the value. For two instances built by fromBundle both
        // hold the key, so equality comes down to the int value.
        return this.arguments.containsKey("initialTab") == that.arguments.containsKey("initialTab") && getInitialTab() == that.getInitialTab();
    }

    @Override
    public final int hashCode() {
        // Example: initialTab -1 hashes to 30, and initialTab 2 hashes to 33.
        return getInitialTab() + 31;
    }

    @Override
    public final String toString() {
        return "MyListsFragmentArgs{initialTab=" + getInitialTab() + "}";
    }

    public static final class Builder {
        public Builder() {
            new HashMap();
        }
    }
}
