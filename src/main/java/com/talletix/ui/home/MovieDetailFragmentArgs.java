/*
 * Reads the movie-detail screen's navigation arguments out of a Bundle into a map keyed by
 * argument name, then serves them through typed getters. fromBundle is the entry point that fills
 * the map: it requires an int videoId and supplies a default for currentTab. equals, hashCode and
 * toString all read back through the getters.
 */
package com.talletix.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.ArgumentGuard;
import unnamed.CoroutineStateGuard;

public class MovieDetailFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names "videoId" and "currentTab"; values are the boxed int and the
   * UserFlowOptions value.
   */
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static MovieDetailFragmentArgs fromBundle(Bundle bundle) {
    MovieDetailFragmentArgs __result = new MovieDetailFragmentArgs();
    // Setting the app's class loader before reading lets a custom Parcelable or Serializable
    // stored under currentTab be unmarshalled.
    bundle.setClassLoader(MovieDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("videoId")) {
      int videoId;
      videoId = bundle.getInt("videoId");
      __result.values.put("videoId", videoId);
    } else {
      // A missing videoId has no default; after the guard call the method returns null rather than
      // a partial result.
      CoroutineStateGuard.fail("Required argument \"videoId\" is missing and does not have an android:defaultValue");
      return null;
    }
    if (bundle.containsKey("currentTab")) {
      // Checks that UserFlowOptions can be stored in a Bundle at all; the class is fixed, so the
      // outcome is the same on every call.
      if (!(Parcelable.class.isAssignableFrom(UserFlowOptions.class) ||
          Serializable.class.isAssignableFrom(UserFlowOptions.class))) {
        ArgumentGuard.fail(UserFlowOptions.class.getName() +
            " must implement Parcelable or Serializable or must be an Enum.");
        return null;
      }
      UserFlowOptions currentTab = (UserFlowOptions) bundle.get("currentTab");
      if (currentTab == null) {
        CoroutineStateGuard.fail("Argument \"currentTab\" is marked as non-null but was passed a null value.");
        return null;
      }
      __result.values.put("currentTab", currentTab);
    } else {
      // An absent currentTab defaults to MYLISTTAB, so a non-null result always holds both keys.
      __result.values.put("currentTab", UserFlowOptions.MYLISTTAB);
    }
    return __result;
  }

  public final int getVideoId() {
    return (int) values.get("videoId");
  }

  public final UserFlowOptions getCurrentTab() {
    return (UserFlowOptions) values.get("currentTab");
  }

  public static final class Builder {
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MovieDetailFragmentArgs that = (MovieDetailFragmentArgs) object;
    if (values.containsKey("videoId") != that.values.containsKey("videoId")) {
      return false;
    }
    if (getVideoId() != that.getVideoId()) {
      return false;
    }
    if (values.containsKey("currentTab") != that.values.containsKey("currentTab")) {
      return false;
    }
    if (getCurrentTab() != null ? !getCurrentTab().equals(that.getCurrentTab()) : that.getCurrentTab() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Example: videoId 7 gives 31 * 1 + 7 = 38, then 38 * 31 = 1178 plus the tab's hash code. The
    // int arithmetic wraps on overflow.
    result = 31 * result + getVideoId();
    result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MovieDetailFragmentArgs{"
        + "videoId=" + getVideoId()
        + ", currentTab=" + getCurrentTab()
        + "}";
  }
}
