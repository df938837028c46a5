/*
 * Navigation arguments for the global trailer-play action, keeping one video under the "video" key
 * of a map. getArguments packs it into a Bundle as Parcelable or Serializable depending on what
 * the declared BaseVideoModel class implements, and equals, hashCode and toString all work from
 * the stored video.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.models.BaseVideoModel;

import java.io.Serializable;
import java.util.HashMap;

public final class TrailerPlayArgs
implements NavArgs {
    /**
     * The constructor always stores "video", so for instances built here the containsKey checks
     * are always true.
     */
    public final HashMap arguments = new HashMap();

    public TrailerPlayArgs(VideoItem video) {
        this.arguments.put("video", video);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("video")) {
            BaseVideoModel baseVideoModel = (BaseVideoModel)this.arguments.get("video");
            // The choice depends on the declared class BaseVideoModel, not the runtime object; a
            // null video always takes the Parcelable branch and stores null.
            if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || baseVideoModel == null) {
                bundle.putParcelable("video", (Parcelable)Parcelable.class.cast(baseVideoModel));
            } else if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                bundle.putSerializable("video", (Serializable)Serializable.class.cast(baseVideoModel));
            } else {
                // When the class implements neither interface the error is reported and null is
                // returned instead of a bundle.
                ErrorReporter.report(BaseVideoModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                return null;
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_to_trailer_play;
    }

    public final BaseVideoModel getVideo() {
        return (BaseVideoModel)this.arguments.get("video");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && TrailerPlayArgs.class == object.getClass()) {
            TrailerPlayArgs other = (TrailerPlayArgs)object;
            // Both must hold the key or both lack it before the videos are compared.
            if (this.arguments.containsKey("video") != other.arguments.containsKey("video")) {
                return false;
            }
            // Videos are compared with equals, and two null videos count as equal.
            if (this.getVideo() != null ? !this.getVideo().equals(other.getVideo()) : other.getVideo() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.getVideo() != null ? this.getVideo().hashCode() : 0;
        // With a null video this gives (0 + 31) * 31 + 2131361885 = 2131362846; the constant is
        // the same number shown as actionId in toString.
        return (hash + 31) * 31 + 2131361885;
    }

    @Override
    public final String toString() {
        return "ActionGlobalToTrailerPlay(actionId=2131361885){video=" + this.getVideo() + "}";
    }
}
