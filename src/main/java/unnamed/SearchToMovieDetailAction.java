/*
 * Navigation action holding a required videoId and an optional currentTab in a map. toBundle
 * writes both, and uses SEARCHTAB when no tab was set. equals, hashCode and toString read the same
 * map, with the action id fixed by getActionId.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

public final class SearchToMovieDetailAction implements NavArgs {
    /**
     * Which keys are present decides what toBundle writes and what equals compares.
     */
    public final HashMap arguments = new HashMap<>();

    public SearchToMovieDetailAction(int i) {
        arguments.put("videoId", i);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("currentTab")) {
            UserFlowOptions userFlowOptions = (UserFlowOptions) hashMap.get("currentTab");
            // The branch depends on the class, not the value: a null tab always goes through
            // putParcelable. Otherwise the tab is written as Parcelable, else as Serializable, and
            // a type that is neither fails the assertion.
            if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || userFlowOptions == null) {
                bundle.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(userFlowOptions));
            } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                bundle.putSerializable("currentTab", (Serializable) Serializable.class.cast(userFlowOptions));
            } else {
                Assertions.fail(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
        } else {
            // The default tab is stored as a Serializable under the same key.
            bundle.putSerializable("currentTab", UserFlowOptions.SEARCHTAB);
        }
        if (hashMap.containsKey("videoId")) {
            // Always present, because the constructor puts videoId.
            bundle.putInt("videoId", ((Integer) hashMap.get("videoId")).intValue());
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_search_to_movie_detail;
    }

    public final UserFlowOptions getCurrentTab() {
        return (UserFlowOptions) this.arguments.get("currentTab");
    }

    public final int getVideoId() {
        return ((Integer) this.arguments.get("videoId")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchToMovieDetailAction searchToMovieDetailAction = (SearchToMovieDetailAction) obj;
        HashMap hashMap = this.arguments;
        // Equal only when both the presence of currentTab and its value (null-safe) match, and the
        // videoIds are the same.
        if (hashMap.containsKey("currentTab") != searchToMovieDetailAction.arguments.containsKey("currentTab")) {
            return false;
        }
        if (getCurrentTab() == null ? searchToMovieDetailAction.getCurrentTab() != null : !getCurrentTab().equals(searchToMovieDetailAction.getCurrentTab())) {
            return false;
        }
        if (hashMap.containsKey("videoId") != searchToMovieDetailAction.arguments.containsKey("videoId") || getVideoId() != searchToMovieDetailAction.getVideoId()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        if (getCurrentTab() != null) {
            i = getCurrentTab().hashCode();
        }
        // Example: no tab and videoId 5 give ((0+31)*31+5)*31, which is 29946, plus the action id.
        return ((((i + 31) * 31) + getVideoId()) * 31) + R.id.action_global_search_to_movie_detail;
    }

    @Override
    public final String toString() {
        return "ActionGlobalSearchToMovieDetail(actionId=2131361864){currentTab=" + getCurrentTab() + ", videoId=" + getVideoId() + "}";
    }
}
