/*
 * Builds the navigation requests the my-list screen can issue. Each nested class implements
 * NavDirections and pairs a fixed action id with the arguments its destination needs. Constructors
 * null-check required object arguments and store them in a per-instance HashMap. getArguments
 * later copies that map into a Bundle, choosing putInt, putString, putParcelable or
 * putSerializable per argument type and writing defaults for some keys that were never stored.
 * Getters read the same map back, and equals, hashCode and toString are built from those getters
 * and key checks, so two requests of the same class with the same stored values compare equal.
 */
package com.talletix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.models.BaseVideoModel;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.CoroutineStateGuard;
import unnamed.SerializationGuard;

/**
 * Holder for the nested direction classes only; it has no state or methods of its own.
 */
public class MylistDirections {

    /**
     * Request for the trailer-play action, carrying a single required video.
     */
    public static class ActionGlobalToTrailerPlay implements NavDirections {
        /**
         * Argument store keyed by the bundle key names; it is public and mutable, so code outside
         * the class can add, replace or remove entries after construction.
         */
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalToTrailerPlay(@NonNull VideoModel video) {
            // A null video is reported through CoroutineStateGuard, and then `throw null` raises a
            // NullPointerException, so the constructor never completes without a video.
            if (video == null) {
                CoroutineStateGuard.reportNullArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("video", video);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public final Bundle getArguments() {
            // Starts from an empty Bundle; keys absent from the map are simply left out.
            Bundle __result = new Bundle();
            if (arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) arguments.get("video");
                // The test is on the declared class, not the value. When BaseVideoModel is
                // Parcelable, or the value is null, control falls to putParcelable below; only a
                // non-null value of a non-Parcelable class takes the Serializable route.
                if (!Parcelable.class.isAssignableFrom(BaseVideoModel.class) && video != null) {
                    // A Serializable value is stored with putSerializable and the method returns
                    // at once, which drops nothing because video is the only argument.
                    if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                        __result.putSerializable("video", Serializable.class.cast(video));
                        return __result;
                    }
                    // With neither interface the type cannot go into a Bundle, so the failure is
                    // reported and null is returned instead of a partial bundle.
                    SerializationGuard.reportUnsupportedType(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
                __result.putParcelable("video", Parcelable.class.cast(video));
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            // Destination action id from the resources; it is also mixed into hashCode and shown
            // by toString.
            return R.id.action_global_to_trailer_play;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public final BaseVideoModel getVideo() {
            // Reads the map directly, so the result is whatever the map currently holds under
            // "video".
            return (BaseVideoModel) arguments.get("video");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Exact class comparison, so instances of different direction classes never match even
            // with equal arguments; the action id need not be compared because it is fixed per
            // class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToTrailerPlay that = (ActionGlobalToTrailerPlay) object;
            // Key presence is compared before the value, so a map holding "video" mapped to null
            // differs from one without the key.
            if (arguments.containsKey("video") != that.arguments.containsKey("video")) {
                return false;
            }
            // Null-safe value comparison: two nulls are equal, otherwise the left value's equals
            // decides.
            if (getVideo() != null ? !getVideo().equals(that.getVideo()) : that.getVideo() != null) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // 31-multiplier fold seeded with 1; for a video whose hashCode is 5 the running value
            // becomes 31 + 5 = 36, then 36 * 31 + actionId = 1116 + actionId.
            result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToTrailerPlay(actionId=" + getActionId() + "){"
                    + "video=" + getVideo()
                    + "}";
        }
    }

    /**
     * Request for the video-play action, carrying a required video and a required player model.
     */
    public static class ActionGlobalToVideoPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalToVideoPlay(@NonNull BaseVideoModel video, @NonNull ExoPlayerModel exoPlayer) {
            // Same null handling as the trailer request: report, then NullPointerException; video
            // is checked and stored before exoPlayer is checked.
            if (video == null) {
                CoroutineStateGuard.reportNullArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("video", video);
            if (exoPlayer == null) {
                CoroutineStateGuard.reportNullArgument("Argument \"exoPlayer\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("exoPlayer", exoPlayer);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) arguments.get("video");
                // Same class-level Parcelable test as the trailer request, but here the
                // Serializable branch falls through instead of returning, so exoPlayer is still
                // added afterwards.
                if (!Parcelable.class.isAssignableFrom(BaseVideoModel.class) && video != null) {
                    if (!Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                        SerializationGuard.reportUnsupportedType(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }
                    __result.putSerializable("video", Serializable.class.cast(video));
                } else {
                    __result.putParcelable("video", Parcelable.class.cast(video));
                }
            }
            // exoPlayer is handled last, which lets its Serializable branch return early without
            // dropping any other key.
            if (arguments.containsKey("exoPlayer")) {
                ExoPlayerModel exoPlayer = (ExoPlayerModel) arguments.get("exoPlayer");
                // As with video, a null value or a Parcelable ExoPlayerModel class goes to
                // putParcelable below.
                if (!Parcelable.class.isAssignableFrom(ExoPlayerModel.class) && exoPlayer != null) {
                    if (Serializable.class.isAssignableFrom(ExoPlayerModel.class)) {
                        __result.putSerializable("exoPlayer", Serializable.class.cast(exoPlayer));
                        return __result;
                    }
                    SerializationGuard.reportUnsupportedType(ExoPlayerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
                __result.putParcelable("exoPlayer", Parcelable.class.cast(exoPlayer));
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_video_play;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public final BaseVideoModel getVideo() {
            return (BaseVideoModel) arguments.get("video");
        }

        @SuppressWarnings("unchecked")
        @NonNull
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
            ActionGlobalToVideoPlay that = (ActionGlobalToVideoPlay) object;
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
            result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
            result = 31 * result + (getExoPlayer() != null ? getExoPlayer().hashCode() : 0);
            // Folds the video, then the player, then the action id; the order changes the hash
            // values but has no effect on equals.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToVideoPlay(actionId=" + getActionId() + "){"
                    + "video=" + getVideo()
                    + ", exoPlayer=" + getExoPlayer()
                    + "}";
        }
    }

    /**
     * Request for the movie-detail action, keyed by a numeric video id with an optional current
     * tab.
     */
    public static class ActionGlobalToMovieDetail implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Only videoId is stored; currentTab never enters the map through this constructor.
         */
        public ActionGlobalToMovieDetail(int videoId) {
            this.arguments.put("videoId", videoId);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("videoId")) {
                // Unboxes the stored Integer; a non-Integer value put into the public map under
                // this key fails this cast with ClassCastException.
                int videoId = (int) arguments.get("videoId");
                __result.putInt("videoId", videoId);
            }
            // currentTab is present only if a caller put it into the public map directly.
            if (arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) arguments.get("currentTab");
                // The class-level test decides the route: a Parcelable UserFlowOptions class, or a
                // null stored value, uses putParcelable; otherwise putSerializable.
                if (!Parcelable.class.isAssignableFrom(UserFlowOptions.class) && currentTab != null) {
                    if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                        __result.putSerializable("currentTab", Serializable.class.cast(currentTab));
                        return __result;
                    }
                    SerializationGuard.reportUnsupportedType(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
                __result.putParcelable("currentTab", Parcelable.class.cast(currentTab));
                // Returning here skips the default below, so a stored tab always wins over
                // MYLISTTAB.
                return __result;
            }
            // With no stored tab the bundle still gets UserFlowOptions.MYLISTTAB; since
            // putSerializable accepts it, UserFlowOptions is Serializable.
            __result.putSerializable("currentTab", UserFlowOptions.MYLISTTAB);
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_movie_detail;
        }

        public final int getVideoId() {
            // Unboxes the stored Integer; if the key is missing or maps to null, the unboxing
            // throws NullPointerException.
            return (int) arguments.get("videoId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public final UserFlowOptions getCurrentTab() {
            // This getter applies no default, so it returns null when no tab was stored, while
            // getArguments would write MYLISTTAB.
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
            ActionGlobalToMovieDetail that = (ActionGlobalToMovieDetail) object;
            if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                return false;
            }
            if (getVideoId() != that.getVideoId()) {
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
            // The int id feeds the hash directly; for videoId 7 and no tab the steps are 31 + 7 =
            // 38, then 38 * 31 + 0 = 1178, then 1178 * 31 + actionId = 36518 + actionId.
            result = 31 * result + getVideoId();
            result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToMovieDetail(actionId=" + getActionId() + "){"
                    + "videoId=" + getVideoId()
                    + ", currentTab=" + getCurrentTab()
                    + "}";
        }
    }

    /**
     * Request for the my-list action with no required arguments; it has no constructor, so the map
     * starts empty.
     */
    public static class ActionGlobalToMyList implements NavDirections {
        public final HashMap arguments = new HashMap();

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            // An initialTab present in the map is copied as an int; otherwise -1 is written, so
            // the key is always in the bundle.
            if (arguments.containsKey("initialTab")) {
                int initialTab = (int) arguments.get("initialTab");
                __result.putInt("initialTab", initialTab);
            } else {
                // -1 is the value for a tab that was never set, matching what getInitialTab
                // reports.
                __result.putInt("initialTab", -1);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_my_list;
        }

        public final int getInitialTab() {
            // Returns -1 when the key is absent, mirroring getArguments, so a default instance
            // reports -1 without any map entry.
            return arguments.containsKey("initialTab") ? (int) arguments.get("initialTab") : -1;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToMyList that = (ActionGlobalToMyList) object;
            // A stored -1 and a missing key both report -1 from the getter, but this presence
            // check still keeps the two unequal.
            if (arguments.containsKey("initialTab") != that.arguments.containsKey("initialTab")) {
                return false;
            }
            if (getInitialTab() != that.getInitialTab()) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // For the default tab the steps are 31 + (-1) = 30, then 30 * 31 + actionId = 930 +
            // actionId.
            result = 31 * result + getInitialTab();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToMyList(actionId=" + getActionId() + "){"
                    + "initialTab=" + getInitialTab()
                    + "}";
        }
    }

    /**
     * Same shape and defaults as the my-list request, differing only in the action id it targets.
     */
    public static class ActionGlobalToWatchlist implements NavDirections {
        public final HashMap arguments = new HashMap();

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("initialTab")) {
                int initialTab = (int) arguments.get("initialTab");
                __result.putInt("initialTab", initialTab);
            } else {
                __result.putInt("initialTab", -1);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_watchlist;
        }

        public final int getInitialTab() {
            return arguments.containsKey("initialTab") ? (int) arguments.get("initialTab") : -1;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToWatchlist that = (ActionGlobalToWatchlist) object;
            if (arguments.containsKey("initialTab") != that.arguments.containsKey("initialTab")) {
                return false;
            }
            if (getInitialTab() != that.getInitialTab()) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            result = 31 * result + getInitialTab();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToWatchlist(actionId=" + getActionId() + "){"
                    + "initialTab=" + getInitialTab()
                    + "}";
        }
    }

    /**
     * Request for the video-list-display action: a required string id, an optional title and a
     * required id type, plus an optional current tab.
     */
    public static class ActionGlobalToVideoListDisplay implements NavDirections {
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionGlobalToVideoListDisplay(@NonNull String id, String title, @NonNull IdType idType) {
            // id is checked first, then title is stored, then idType is checked; each null
            // required argument is reported and then raises a NullPointerException.
            if (id == null) {
                CoroutineStateGuard.reportNullArgument("Argument \"id\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("id", id);
            // title is stored even when null, so the "title" key is always present and a null
            // title reaches the bundle through putString.
            this.arguments.put("title", title);
            if (idType == null) {
                CoroutineStateGuard.reportNullArgument("Argument \"idType\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("idType", idType);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("id")) {
                String id = (String) arguments.get("id");
                __result.putString("id", id);
            }
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __result.putString("title", title);
            }
            // idType's Serializable branch does not return, so processing continues on to
            // currentTab.
            if (arguments.containsKey("idType")) {
                IdType idType = (IdType) arguments.get("idType");
                // A null value or a Parcelable IdType class takes putParcelable; a non-Parcelable,
                // non-Serializable IdType is reported and the whole result becomes null.
                if (!Parcelable.class.isAssignableFrom(IdType.class) && idType != null) {
                    if (!Serializable.class.isAssignableFrom(IdType.class)) {
                        SerializationGuard.reportUnsupportedType(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }
                    __result.putSerializable("idType", Serializable.class.cast(idType));
                } else {
                    __result.putParcelable("idType", Parcelable.class.cast(idType));
                }
            }
            // Same optional-tab rule as the movie-detail request: a stored tab wins, otherwise the
            // default is written.
            if (arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) arguments.get("currentTab");
                if (!Parcelable.class.isAssignableFrom(UserFlowOptions.class) && currentTab != null) {
                    if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                        __result.putSerializable("currentTab", Serializable.class.cast(currentTab));
                        return __result;
                    }
                    SerializationGuard.reportUnsupportedType(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
                __result.putParcelable("currentTab", Parcelable.class.cast(currentTab));
                return __result;
            }
            // Default tab written when none was stored; it must stay last because the branches
            // above return before reaching it.
            __result.putSerializable("currentTab", UserFlowOptions.MYLISTTAB);
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_video_list_display;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public final String getId() {
            return (String) arguments.get("id");
        }

        @SuppressWarnings("unchecked")
        public final String getTitle() {
            // title is optional, so this getter has no @NonNull and can return null.
            return (String) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public final IdType getIdType() {
            return (IdType) arguments.get("idType");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public final UserFlowOptions getCurrentTab() {
            // Returns null when no tab was stored, while the bundle built by getArguments would
            // carry MYLISTTAB.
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
            ActionGlobalToVideoListDisplay that = (ActionGlobalToVideoListDisplay) object;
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
            // Four values then the action id; each null value contributes 0 to its step of the
            // fold.
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
            result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToVideoListDisplay(actionId=" + getActionId() + "){"
                    + "id=" + getId()
                    + ", title=" + getTitle()
                    + ", idType=" + getIdType()
                    + ", currentTab=" + getCurrentTab()
                    + "}";
        }
    }
}
