/*
 * Navigation arguments for MyListFragment with one boolean, showWatchlist, kept in an untyped
 * HashMap. fromBundle is the only way shown to build an instance, and it always stores the key,
 * falling back to false when the bundle lacks it. That lets getShowWatchlist unbox the value
 * without a null check. equals, hashCode and toString all read that single value.
 */
package com.talletix.ui.mylist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MyListFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private MyListFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MyListFragmentArgs __result = new MyListFragmentArgs();
    bundle.setClassLoader(MyListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showWatchlist")) {
      boolean showWatchlist;
      showWatchlist = bundle.getBoolean("showWatchlist");
      __result.arguments.put("showWatchlist", showWatchlist);
    } else {
      // Example: an empty Bundle yields showWatchlist=false, the same result as a bundle holding
      // false.
      __result.arguments.put("showWatchlist", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowWatchlist() {
    return (boolean) arguments.get("showWatchlist");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    MyListFragmentArgs that = (MyListFragmentArgs) object;
    if (arguments.containsKey("showWatchlist") != that.arguments.containsKey("showWatchlist")) {
      return false;
    }
    if (getShowWatchlist() != that.getShowWatchlist()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Yields 31 for false and 32 for true.
    result = 31 * result + (getShowWatchlist() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyListFragmentArgs{"
        + "showWatchlist=" + getShowWatchlist()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();
  }
}
