/*
 * Parses and holds the arguments of a trailer playback screen. fromBundle checks the single
 * required video entry of a Bundle and copies it into a map, and the getter, equals, hashCode and
 * toString all read that map. Any failure in fromBundle is reported and returns null rather than a
 * partly filled object.
 */
package com.talletix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talletix.models.BaseVideoModel;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.ArgumentChecks;
import unnamed.CoroutineStateGuard;

public class TrailerPlayFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static TrailerPlayFragmentArgs fromBundle(Bundle bundle) {
        TrailerPlayFragmentArgs __result = new TrailerPlayFragmentArgs();
        // Setting the class loader lets the Bundle unmarshal app-defined Parcelable classes; a
        // null bundle throws NullPointerException here.
        bundle.setClassLoader(TrailerPlayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("video")) {
            BaseVideoModel video;
            // The declared type is checked before reading; bundle.get returns whatever object is
            // stored, and the cast throws ClassCastException if that object is not a
            // BaseVideoModel.
            if (!Parcelable.class.isAssignableFrom(BaseVideoModel.class) && !Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                ArgumentChecks.reportUnsupportedType(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
            video = (BaseVideoModel) bundle.get("video");
            if (video == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                return null;
            }
            __result.arguments.put("video", video);
        } else {
            // video has no default, so a bundle without the key yields null.
            CoroutineStateGuard.reportIllegalArgument("Required argument \"video\" is missing and does not have an android:defaultValue");
            return null;
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public final BaseVideoModel getVideo() {
        return (BaseVideoModel) arguments.get("video");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TrailerPlayFragmentArgs that = (TrailerPlayFragmentArgs) object;
        if (arguments.containsKey("video") != that.arguments.containsKey("video")) {
            return false;
        }
        if (getVideo() != null ? !getVideo().equals(that.getVideo()) : that.getVideo() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Unlike the action classes, no action id is mixed in, so the hash depends only on video.
        result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "TrailerPlayFragmentArgs{"
                + "video=" + getVideo()
                + "}";
    }

    public static final class Builder {
    }
}
