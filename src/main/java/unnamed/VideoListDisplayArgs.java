/*
 * Navigation action to the video list display destination, with its arguments held in a map keyed
 * by name. The constructor stores id, title and idType. getArguments copies the keys that are
 * present into a Bundle and supplies SEARCHTAB for currentTab when that key is absent. Equality
 * compares key presence and values for all four keys, and the hash mixes the same values with the
 * action id.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.talletix.R;
import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

public final class VideoListDisplayArgs implements NavAction {
    /**
     * Public and mutable, so keys such as currentTab can be added after construction. A key that
     * is present with a null value counts as present in getArguments and equals.
     */
    public final HashMap arguments = new HashMap();

    public VideoListDisplayArgs(String id, String title, IdType idType) {
        arguments.put("id", id);
        arguments.put("title", title);
        arguments.put("idType", idType);
    }

    public String getId() {
        return (String) arguments.get("id");
    }

    public String getTitle() {
        return (String) arguments.get("title");
    }

    public IdType getIdType() {
        return (IdType) arguments.get("idType");
    }

    /**
     * Returns null when currentTab was never put, even though getArguments then emits SEARCHTAB.
     */
    public UserFlowOptions getCurrentTab() {
        return (UserFlowOptions) arguments.get("currentTab");
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("id")) {
            bundle.putString("id", (String) arguments.get("id"));
        }
        if (arguments.containsKey("title")) {
            bundle.putString("title", (String) arguments.get("title"));
        }
        if (arguments.containsKey("idType")) {
            IdType idType = (IdType) arguments.get("idType");
            // A null idType is stored with putParcelable whatever its class. Otherwise the class
            // decides between Parcelable and Serializable storage, and enum values take the
            // Serializable branch.
            if (Parcelable.class.isAssignableFrom(IdType.class) || idType == null) {
                bundle.putParcelable("idType", Parcelable.class.cast(idType));
            } else if (Serializable.class.isAssignableFrom(IdType.class)) {
                bundle.putSerializable("idType", Serializable.class.cast(idType));
            } else {
                // Reached only when IdType is neither Parcelable nor Serializable; if raise
                // returns, the method returns null instead of a Bundle.
                Failures.raise(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
        }
        if (arguments.containsKey("currentTab")) {
            UserFlowOptions currentTab = (UserFlowOptions) arguments.get("currentTab");
            // Same rules as idType: a null value or a Parcelable class goes through putParcelable,
            // and otherwise Serializable storage is used.
            if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                bundle.putParcelable("currentTab", Parcelable.class.cast(currentTab));
            } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                bundle.putSerializable("currentTab", Serializable.class.cast(currentTab));
            } else {
                Failures.raise(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                return null;
            }
        } else {
            // Example: new VideoListDisplayArgs("7", "Top", t).getArguments() yields id "7", title
            // "Top", idType t and currentTab SEARCHTAB.
            bundle.putSerializable("currentTab", UserFlowOptions.SEARCHTAB);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_to_video_list_display;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && getClass() == obj.getClass()) {
            VideoListDisplayArgs that = (VideoListDisplayArgs) obj;
            // A key present with a null value differs here from an absent key, although the getter
            // returns null for both.
            if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            } else if (this.getId() != null) {
                if (!this.getId().equals(that.getId())) {
                    return false;
                }
            } else if (that.getId() != null) {
                return false;
            }

            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            } else if (this.getTitle() != null) {
                if (!this.getTitle().equals(that.getTitle())) {
                    return false;
                }
            } else if (that.getTitle() != null) {
                return false;
            }

            if (arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
                return false;
            } else if (this.getIdType() != null) {
                if (!this.getIdType().equals(that.getIdType())) {
                    return false;
                }
            } else if (that.getIdType() != null) {
                return false;
            }

            if (arguments.containsKey("currentTab") != that.arguments.containsKey("currentTab")) {
                return false;
            } else if (this.getCurrentTab() != null) {
                if (!this.getCurrentTab().equals(that.getCurrentTab())) {
                    return false;
                }
            } else if (that.getCurrentTab() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash ignores key presence, so a null-valued key and an absent key hash alike. This
        // agrees with equals, because equal objects hold equal values.
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);

        result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);

        result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
        // The action id is the same for every instance, so it shifts every hash by the same
        // amount.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionGlobalToVideoListDisplay(actionId=" + getActionId() + "){" + "id=" + getId() + ", title=" + getTitle() + ", idType=" + getIdType() + ", currentTab=" + getCurrentTab() + "}";
    }
}
