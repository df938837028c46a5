/*
 * Holds the two navigation arguments for the video-play screen: a BaseVideoModel under "video" and
 * an ExoPlayerModel under "exoPlayer". The constructor is private and the Builder is empty, so
 * fromBundle is the only way to build one. It checks each key, casts the value and rejects null,
 * then stores it in a map that the getters read back. equals, hashCode and toString all go through
 * the getters, so two instances are equal when both of their values are equal.
 */
package com.talletix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talletix.models.BaseVideoModel;
import com.talletix.models.ExoPlayerModel;

import java.io.Serializable;
import java.util.HashMap;

public class VideoPlayFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; once fromBundle returns, it holds both keys with non-null
   * values.
   */
  private final HashMap arguments = new HashMap();

  private VideoPlayFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VideoPlayFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VideoPlayFragmentArgs __result = new VideoPlayFragmentArgs();
    // Sets the class loader before any read so that the app's model classes can be found when
    // values are taken out of the bundle.
    bundle.setClassLoader(VideoPlayFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("video")) {
      throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
    }
    // Checks the declared class, not the stored value, so it passes or fails the same way on every
    // call.
    if (!Parcelable.class.isAssignableFrom(BaseVideoModel.class) && !Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
      throw new UnsupportedOperationException(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // A stored value of another type fails here with ClassCastException, not
    // IllegalArgumentException.
    BaseVideoModel video = (BaseVideoModel) bundle.get("video");
    if (video == null) {
      throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("video", video);
    // The same presence, type and null checks repeat for exoPlayer; a failure here throws away the
    // half-built result.
    if (!bundle.containsKey("exoPlayer")) {
      throw new IllegalArgumentException("Required argument \"exoPlayer\" is missing and does not have an android:defaultValue");
    }
    if (!Parcelable.class.isAssignableFrom(ExoPlayerModel.class) && !Serializable.class.isAssignableFrom(ExoPlayerModel.class)) {
      throw new UnsupportedOperationException(ExoPlayerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    ExoPlayerModel exoPlayer = (ExoPlayerModel) bundle.get("exoPlayer");
    if (exoPlayer == null) {
      throw new IllegalArgumentException("Argument \"exoPlayer\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("exoPlayer", exoPlayer);
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public ExoPlayerModel getExoPlayer() {
    // Unchecked cast from the raw map; the non-null promise holds only because fromBundle rejected
    // null.
    return (ExoPlayerModel) arguments.get("exoPlayer");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public BaseVideoModel getVideo() {
    return (BaseVideoModel) arguments.get("video");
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
    VideoPlayFragmentArgs that = (VideoPlayFragmentArgs) object;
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
  public int hashCode() {
    // Folds both hashes with 31 as the multiplier: hashes 2 and 3 give 31 * (31 + 2) + 3 = 1026.
    int result = 1;
    result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
    result = 31 * result + (getExoPlayer() != null ? getExoPlayer().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoPlayFragmentArgs{"
        + "video=" + getVideo()
        + ", exoPlayer=" + getExoPlayer()
        + "}";
  }

  public static final class Builder {
  }
}
