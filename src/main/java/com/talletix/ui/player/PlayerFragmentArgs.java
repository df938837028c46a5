/*
 * Reads the player screen's two required navigation arguments, a video model and a player model,
 * out of a Bundle into a map and exposes them through typed getters. fromBundle fills the map and
 * throws when either key is absent or holds null, so an instance it returns carries both values.
 * equals, hashCode and toString read only through the getters, so two instances are equal when
 * both entries match.
 */
package com.talletix.ui.player;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.talletix.models.BaseVideoModel;
import com.talletix.models.ExoPlayerModel;

import java.io.Serializable;
import java.util.HashMap;


public class PlayerFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static PlayerFragmentArgs fromBundle(Bundle bundle) {
        PlayerFragmentArgs __result = new PlayerFragmentArgs();
        // The class loader is set before any read so that unparceling a Parcelable value can find
        // the app's model classes.
        bundle.setClassLoader(PlayerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("video")) {
            BaseVideoModel video;
            // This check looks at the declared type, not the stored value, so it gives the same
            // answer on every call; the cast below throws ClassCastException if the stored object
            // is some other type.
            if (Parcelable .class.isAssignableFrom(BaseVideoModel.class) || Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                video = (BaseVideoModel) bundle.get("video");
            } else {
                throw new UnsupportedOperationException(BaseVideoModel.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but mapped to null is rejected just like a missing key, only
            // with a different message.
            if (video != null) {
                __result.arguments.put("video", video);
            } else {
                throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("exoPlayer")) {
            ExoPlayerModel exoPlayer;
            if (Parcelable .class.isAssignableFrom(ExoPlayerModel.class) || Serializable.class.isAssignableFrom(ExoPlayerModel.class)) {
                exoPlayer = (ExoPlayerModel) bundle.get("exoPlayer");
            } else {
                throw new UnsupportedOperationException(ExoPlayerModel.class.getName() +" must implement Parcelable or Serializable or must be an Enum.");
            }
            if (exoPlayer != null) {
                __result.arguments.put("exoPlayer", exoPlayer);
            } else {
                throw new IllegalArgumentException("Argument \"exoPlayer\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"exoPlayer\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public final BaseVideoModel getVideo() {
        return (BaseVideoModel) arguments.get("video");
    }

    public final ExoPlayerModel getExoPlayer() {
        return (ExoPlayerModel) arguments.get("exoPlayer");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PlayerFragmentArgs that = (PlayerFragmentArgs) object;
        // Key presence is compared before the values, so one instance lacking the key and another
        // holding it with null are not equal.
        if (arguments.containsKey("video") != that.arguments.containsKey("video")) {
            return false;
        }
        if (getVideo() != null ? !getVideo().equals(that.getVideo()) : that.getVideo() != null) {
            return false;
        }
        if (arguments.containsKey("exoPlayer") != that.arguments.containsKey("exoPlayer")) {
            return false;
        }
        if (getExoPlayer() != null ? !getExoPlayer().equals(that.getExoPlayer()) : that.getExoPlayer() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Mixes the two values with the multiplier 31, counting null as 0; it reads the same
        // values equals compares, so equal instances get equal hashes.
        result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
        result = 31 * result + (getExoPlayer() != null ? getExoPlayer().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "PlayerFragmentArgs{"
            + "video=" + getVideo()
            + ", exoPlayer=" + getExoPlayer()
            + "}";
    }

    /**
     * This nested Builder declares no members, so it cannot set or produce arguments.
     */
    public static final class Builder {
    }
}
