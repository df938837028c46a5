/*
 * Parses and holds the arguments of a video list screen. fromBundle checks id, title, idType and
 * currentTab in that order, copying each accepted value into the map and returning null at the
 * first missing or invalid one. Only currentTab has a fallback. The getters, equals, hashCode and
 * toString then read that map.
 */
package com.talletix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.ArgumentChecks;
import unnamed.CoroutineStateGuard;

public class VideoListDisplayFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static VideoListDisplayFragmentArgs fromBundle(Bundle bundle) {
        VideoListDisplayFragmentArgs __result = new VideoListDisplayFragmentArgs();
        // Must run before idType and currentTab are read so the Bundle can unmarshal app-defined
        // Parcelable classes; a null bundle throws NullPointerException here.
        bundle.setClassLoader(VideoListDisplayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("id")) {
            String id;
            // getString returns null both for a stored null and for a value that is not a String,
            // so the check below rejects either case.
            id = bundle.getString("id");
            if (id == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"id\" is marked as non-null but was passed a null value.");
                return null;
            }
            __result.arguments.put("id", id);
        } else {
            CoroutineStateGuard.reportIllegalArgument("Required argument \"id\" is missing and does not have an android:defaultValue");
            return null;
        }
        // title must be present as a key but, unlike id, may be null;
        // ActionGlobalToVideoListDisplay stores title even when null, so the bundles it builds
        // contain the key.
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            __result.arguments.put("title", title);
        } else {
            CoroutineStateGuard.reportIllegalArgument("Required argument \"title\" is missing and does not have an android:defaultValue");
            return null;
        }
        if (bundle.containsKey("idType")) {
            IdType idType;
            // The declared type is checked first; bundle.get then returns the stored object, and
            // the cast throws ClassCastException if it is not an IdType.
            if (!Parcelable.class.isAssignableFrom(IdType.class) && !Serializable.class.isAssignableFrom(IdType.class)) {
                ArgumentChecks.reportUnsupportedType(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            idType = (IdType) bundle.get("idType");
            if (idType == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"idType\" is marked as non-null but was passed a null value.");
                return null;
            }
            __result.arguments.put("idType", idType);
        } else {
            CoroutineStateGuard.reportIllegalArgument("Required argument \"idType\" is missing and does not have an android:defaultValue");
            return null;
        }
        // currentTab is the one optional argument: if present it must be non-null. Every bundle
        // returned by ActionGlobalToVideoListDisplay.getArguments already carries currentTab,
        // defaulting to SEARCHTAB there.
        if (bundle.containsKey("currentTab")) {
            UserFlowOptions currentTab;
            if (!Parcelable.class.isAssignableFrom(UserFlowOptions.class) && !Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                ArgumentChecks.reportUnsupportedType(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            currentTab = (UserFlowOptions) bundle.get("currentTab");
            if (currentTab == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"currentTab\" is marked as non-null but was passed a null value.");
                return null;
            }
            __result.arguments.put("currentTab", currentTab);
        } else {
            // The MYLISTTAB default goes into the map itself, so getCurrentTab returns it rather
            // than null; the action classes keep their default only in the bundle.
            __result.arguments.put("currentTab", UserFlowOptions.MYLISTTAB);
        }
        return __result;
    }

    /**
     * Reads the map directly; after a successful fromBundle, id, idType and currentTab are
     * non-null, while title may be null.
     */
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public final String getId() {
        return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public final String getTitle() {
        return (String) arguments.get("title");
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public final IdType getIdType() {
        return (IdType) arguments.get("idType");
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    public final UserFlowOptions getCurrentTab() {
        return (UserFlowOptions) arguments.get("currentTab");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VideoListDisplayFragmentArgs that = (VideoListDisplayFragmentArgs) object;
        // Key presence is compared before each value, so a missing key differs from a key mapped
        // to null; no action id takes part.
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() != null ? !getIdType().equals(that.getIdType()) : that.getIdType() != null) {
            return false;
        }
        if (arguments.containsKey("currentTab") != that.arguments.containsKey("currentTab")) {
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
        // Example: if all four values hash to 0, the folds give 31, 961, 29791 and finally 923521,
        // and any non-zero hash shifts the result away from that base.
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
        result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // A null title prints as the word null.
        return "VideoListDisplayFragmentArgs{"
                + "id=" + getId()
                + ", title=" + getTitle()
                + ", idType=" + getIdType()
                + ", currentTab=" + getCurrentTab()
                + "}";
    }

    public static final class Builder {
    }
}
