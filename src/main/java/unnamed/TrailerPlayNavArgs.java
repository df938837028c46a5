/*
 * Carries the video argument for a navigation action to trailer playback, storing it in a map
 * under the key "video" and packing it into a Bundle on request. The action id is a fixed
 * resource, and equality, hashing and the text form depend only on the stored video.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.models.BaseVideoModel;

import java.io.Serializable;
import java.util.HashMap;

public final class TrailerPlayNavArgs implements NavigationDirections {
    public final HashMap arguments = new HashMap();

    public TrailerPlayNavArgs(VideoItem video) {
        this.arguments.put("video", video);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The constructor puts the key even for a null video, so a null video still reaches the
        // branches below.
        if (this.arguments.containsKey("video")) {
            BaseVideoModel video = (BaseVideoModel) this.arguments.get("video");
            // Parcelable is checked first. A null video skips the Serializable branch and is
            // stored with putParcelable as null.
            if (!Parcelable.class.isAssignableFrom(BaseVideoModel.class) && video != null) {
                if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                    bundle.putSerializable("video", (Serializable) Serializable.class.cast(video));
                    return bundle;
                }
                // This is reached only when BaseVideoModel implements neither interface and the
                // video is non-null.
                ArgumentChecks.fail(BaseVideoModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
            bundle.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_to_trailer_play;
    }

    public final BaseVideoModel getVideo() {
        return (BaseVideoModel) this.arguments.get("video");
    }

    @Override
    public final int hashCode() {
        // With a null video this is (0 + 31) * 31 + 2131361885 = 2131362846.
        return ((getVideo() != null ? getVideo().hashCode() : 0) + 31) * 31 + 2131361885;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrailerPlayNavArgs.class != obj.getClass()) {
            return false;
        }
        TrailerPlayNavArgs trailerPlayNavArgs = (TrailerPlayNavArgs) obj;
        // Two instances whose maps differ in having the key are unequal, even when both videos
        // read as null.
        if (this.arguments.containsKey("video") != trailerPlayNavArgs.arguments.containsKey("video")) {
            return false;
        }
        return getVideo() != null ? getVideo().equals(trailerPlayNavArgs.getVideo()) : trailerPlayNavArgs.getVideo() == null;
    }

    @Override
    public final String toString() {
        return "ActionGlobalToTrailerPlay(actionId=2131361885){video=" + getVideo() + "}";
    }
}
