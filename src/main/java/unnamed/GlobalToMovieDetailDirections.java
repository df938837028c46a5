/*
 * Carries navigation arguments for one action. The constructor stores videoId, a() turns the
 * argument map into a Bundle, and b() gives the action's resource id. equals, hashCode and
 * toString read the same map through the two getters.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

public final class GlobalToMovieDetailDirections implements am3
{
    /**
     * Public and mutable; currentTab appears in it only if some caller puts it there, since no
     * method here adds it.
     */
    public final HashMap arguments = new HashMap();

    public GlobalToMovieDetailDirections(int videoId)
    {
        arguments.put("videoId", Integer.valueOf(videoId));
    }

    @Override
    public Bundle a()
    {
        Bundle __outBundle = new Bundle();
        if(arguments.containsKey("videoId"))
        {
            int videoId =
                    ((Integer)arguments.get("videoId")).intValue();
            __outBundle.putInt("videoId", videoId);
        }
        if(arguments.containsKey("currentTab"))
        {
            UserFlowOptions currentTab = (UserFlowOptions)arguments.get("currentTab");
            // A null currentTab takes this branch, because casting null to Parcelable succeeds and
            // the Bundle then stores null under the key.
            if(Parcelable.class.isAssignableFrom(com.talletix.utils.UserFlowOptions.class) || currentTab == null)
                __outBundle.putParcelable("currentTab", (Parcelable)Parcelable.class.cast(currentTab));
            else
            if(Serializable.class.isAssignableFrom(com.talletix.utils.UserFlowOptions.class))
                __outBundle.putSerializable
                        ("currentTab", (Serializable)Serializable.class.cast(currentTab));
            else
                throw new UnsupportedOperationException
                        (com.talletix.utils.UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        else
        {
            // Without a stored currentTab, the Bundle still gets BROWSETAB, written as
            // Serializable rather than through the Parcelable path above.
            __outBundle.putSerializable
                    ("currentTab", (Serializable)Serializable.class.cast(UserFlowOptions.BROWSETAB));
        }
        return __outBundle;
    }

    @Override
    public int b()
    {
        return R.id.action_global_to_movie_detail;
    }

    public int getVideoId()
    {
        // Unboxes the stored Integer, so a map without videoId makes this throw
        // NullPointerException.
        return ((Integer)arguments.get("videoId")).intValue();
    }

    public UserFlowOptions getCurrentTab()
    {
        return (UserFlowOptions)arguments.get("currentTab");
    }

    @Override
    public boolean equals(Object object)
    {
        if(this == object)
            return true;
        if(object == null || (getClass() != object.getClass()))
            return false;
        GlobalToMovieDetailDirections that1 = (GlobalToMovieDetailDirections)object;
        if(arguments.containsKey("videoId") != that1.arguments.containsKey("videoId") || getVideoId
                () != that1.getVideoId())
            return false;
        // currentTab must be present in both maps or in neither; the values are then compared,
        // with null equal only to null.
        if(arguments.containsKey("currentTab") != that1.arguments.containsKey("currentTab"))
            return false;
        return getCurrentTab() == null ? that1.getCurrentTab() == null : getCurrentTab().equals(that1.getCurrentTab());
    }

    @Override
    public int hashCode()
    {
        int __result = 1;
        __result = 31 * __result + getVideoId
                ();
        __result = 31 * __result + (getCurrentTab() == null ? 0 : getCurrentTab().hashCode());
        // The action id is mixed in as well, although it is the same for every instance.
        __result = 31 * __result + b();
        return __result;
    }

    @Override
    public String toString()
    {
        return "ActionGlobalToMovieDetail(actionId=" + b() + "){" + "videoId=" + getVideoId
                () + ", currentTab=" + getCurrentTab() + "}";
    }
}
