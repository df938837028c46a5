/*
 * Carries two argument values, a BaseVideoModel and an ExoPlayerModel, kept in one map under the
 * keys "video" and "exoPlayer", and implements NavArgs by turning them into a Bundle and reporting
 * a fixed action resource id. The constructor always fills both keys, so every containsKey check
 * on an object built here is true, even when a value is null. getArguments, equals, hashCode and
 * toString all read through the same map or its getters, so an entry changed in the public map
 * shows up in each of them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.models.BaseVideoModel;
import com.talletix.models.ExoPlayerModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionGlobalToVideoPlayArgs
    implements NavArgs
{

    public ActionGlobalToVideoPlayArgs(BaseVideoModel basevideomodel, ExoPlayerModel exoplayermodel)
    {
        arguments = new HashMap();
        arguments.put("video", basevideomodel);
        arguments.put("exoPlayer", exoplayermodel);
    }

    @Override
    public final Bundle getArguments()
    {
        Bundle bundle = new Bundle();
        HashMap hashmap = arguments;
        if (hashmap.containsKey("video"))
        {
            BaseVideoModel basevideomodel = (BaseVideoModel)hashmap.get("video");
            // The choice is made on the declared class, not the runtime object, and a null value
            // always goes through putParcelable, since casting null succeeds.
            if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || basevideomodel == null)
            {
                bundle.putParcelable("video", (Parcelable)Parcelable.class.cast(basevideomodel));
            } else
            if (Serializable.class.isAssignableFrom(BaseVideoModel.class))
            {
                bundle.putSerializable("video", (Serializable)Serializable.class.cast(basevideomodel));
            } else
            {
                // When the declared class is neither Parcelable nor Serializable, this branch ends
                // without a Bundle and the exoPlayer value is never reached.
                Assertions.fail((new StringBuilder()).append(BaseVideoModel.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
                return null;
            }
        }
        if (hashmap.containsKey("exoPlayer"))
        {
            ExoPlayerModel exoplayermodel = (ExoPlayerModel)hashmap.get("exoPlayer");
            if (Parcelable.class.isAssignableFrom(ExoPlayerModel.class) || exoplayermodel == null)
            {
                bundle.putParcelable("exoPlayer", (Parcelable)Parcelable.class.cast(exoplayermodel));
            } else
            if (Serializable.class.isAssignableFrom(ExoPlayerModel.class))
            {
                bundle.putSerializable("exoPlayer", (Serializable)Serializable.class.cast(exoplayermodel));
            } else
            {
                Assertions.fail((new StringBuilder()).append(ExoPlayerModel.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
                return null;
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId()
    {
        return R.id.action_global_to_video_play;
    }

    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        ActionGlobalToVideoPlayArgs actionglobaltovideoplayargs = (ActionGlobalToVideoPlayArgs)obj;
        // Two objects differ if one map holds a key the other lacks, even when both lookups would
        // give null; otherwise the values are compared with null-safe equals.
        if (arguments.containsKey("video") != actionglobaltovideoplayargs.arguments.containsKey("video"))
        {
            return false;
        }
        if (getVideo() != null)
        {
            if (!getVideo().equals(actionglobaltovideoplayargs.getVideo()))
            {
                return false;
            }
        } else
        if (actionglobaltovideoplayargs.getVideo() != null)
        {
            return false;
        }
        if (arguments.containsKey("exoPlayer") != actionglobaltovideoplayargs.arguments.containsKey("exoPlayer"))
        {
            return false;
        }
        if (getExoPlayer() != null)
        {
            if (!getExoPlayer().equals(actionglobaltovideoplayargs.getExoPlayer()))
            {
                return false;
            }
        } else
        if (actionglobaltovideoplayargs.getExoPlayer() != null)
        {
            return false;
        }
        return true;
    }

    public final ExoPlayerModel getExoPlayer()
    {
        return (ExoPlayerModel)arguments.get("exoPlayer");
    }

    public final BaseVideoModel getVideo()
    {
        return (BaseVideoModel)arguments.get("video");
    }

    public final int hashCode()
    {
        int videoHash;
        if (getVideo() != null)
        {
            videoHash = getVideo().hashCode();
        } else
        {
            videoHash = 0;
        }
        // Example: with both values null, i is (0 + 31) * 31 = 961 and the result is 961 * 31 +
        // 2131361887 = 2131391678; larger hashes simply wrap in int arithmetic.
        int i = (videoHash + 31) * 31;
        int exoPlayerHash;
        if (getExoPlayer() != null)
        {
            exoPlayerHash = getExoPlayer().hashCode();
        } else
        {
            exoPlayerHash = 0;
        }
        // The added constant is the same number toString prints as actionId.
        return (i + exoPlayerHash) * 31 + 2131361887;
    }

    public final String toString()
    {
        return (new StringBuilder()).append("ActionGlobalToVideoPlay(actionId=2131361887){video=").append(getVideo()).append(", exoPlayer=").append(getExoPlayer()).append("}").toString();
    }

    /**
     * Raw HashMap read by every method above; it is public and final, so the reference is fixed
     * but its entries can still be changed from outside.
     */
    public final HashMap arguments;
}
