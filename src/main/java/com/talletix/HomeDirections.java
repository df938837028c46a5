/*
 * Builds navigation requests for the app's global actions. Each nested class pairs a fixed action
 * id from R.id with a public raw HashMap of named arguments. Constructors fill the required
 * entries and reject null object arguments. getArguments copies the entries into an Android
 * Bundle, writes defaults for some absent optional keys, and picks putParcelable or
 * putSerializable from each value's declared type. The getters read the same map without those
 * defaults, and equals, hashCode and toString are built from the getters plus the action id; the
 * static methods at the end create these objects, or an ActionOnlyNavDirections for actions that
 * carry no arguments.
 */
package com.talletix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talletix.models.BaseVideoModel;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.CoroutineStateGuard;
import unnamed.ThrowHelper;

public class HomeDirections {
    /**
     * Navigation to the home destination with an optional int termId. There is no constructor
     * parameter or setter, so termId reaches the map only if a caller puts it into the public
     * arguments map directly.
     */
    public static class ActionGlobalToHome implements NavDirections {
        /**
         * Keyed by argument name. The map is a raw type, so values are stored as Object and cast
         * on every read. A value of the wrong type put here fails with ClassCastException only
         * later, when getArguments, a getter, equals or hashCode reads it.
         */
        public final HashMap arguments = new HashMap();

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("termId")) {
                // Casting from Object to int unboxes an Integer, so a null stored under termId
                // throws NullPointerException here.
                int termId = (int) arguments.get("termId");
                __result.putInt("termId", termId);
            } else {
                // An absent termId is still sent as 0, so the receiving screen always finds the
                // key.
                __result.putInt("termId", 0);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            // equals never compares this id; it relies on the exact-class check instead, because
            // every instance of a class returns the same id.
            return R.id.action_global_to_home;
        }

        /**
         * Reads the map. Like getArguments, it returns 0 when termId is unset.
         */
        public final int getTermId() {
            return arguments.containsKey("termId") ? (int) arguments.get("termId") : 0;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // getClass is used rather than instanceof, so only objects of exactly this class can
            // be equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToHome that = (ActionGlobalToHome) object;
            // Key presence is compared before values. An instance with termId explicitly set to 0
            // is therefore not equal to one where termId is unset, even though both produce the
            // same Bundle and the same hashCode.
            if (arguments.containsKey("termId") != that.arguments.containsKey("termId")) {
                return false;
            }
            if (getTermId() != that.getTermId()) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // Worked example with termId unset: 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 +
            // actionId. The action id is constant per class, so it only shifts the hash.
            result = 31 * result + getTermId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            // Prints the value getTermId reports, so an unset termId shows as 0.
            return "ActionGlobalToHome(actionId=" + getActionId() + "){"
                    + "termId=" + getTermId()
                    + "}";
        }
    }

    /**
     * Navigation to the category shelf. termId is required and the constructor always puts it in
     * the map, so the containsKey checks below stay true unless a caller removes the entry from
     * the public map.
     */
    public static class ActionGlobalToCategoryShelf implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalToCategoryShelf(int termId) {
            // The int is autoboxed to Integer for storage in the raw map.
            arguments.put("termId", termId);
        }

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("termId")) {
                int termId = (int) arguments.get("termId");
                __result.putInt("termId", termId);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_categoryShelf;
        }

        public final int getTermId() {
            // Unlike ActionGlobalToHome.getTermId, there is no fallback. If the entry was removed,
            // the null is unboxed to int and throws NullPointerException. equals, hashCode and
            // toString all call this method, so they throw in the same case.
            return (int) arguments.get("termId");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToCategoryShelf that = (ActionGlobalToCategoryShelf) object;
            if (arguments.containsKey("termId") != that.arguments.containsKey("termId")) {
                return false;
            }
            if (getTermId() != that.getTermId()) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // For termId 5: 31 * 1 + 5 = 36, then 36 * 31 + actionId = 1116 + actionId.
            result = 31 * result + getTermId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToCategoryShelf(actionId=" + getActionId() + "){"
                    + "termId=" + getTermId()
                    + "}";
        }
    }

    /**
     * Navigation to a video list identified by id and idType, with a display title. currentTab is
     * optional and is set only by putting it into the arguments map.
     */
    public static class ActionGlobalToVideoListDisplay implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalToVideoListDisplay(String id, String title, IdType idType) {
            // id and idType are checked but title is not. A null title is stored and later written
            // to the Bundle as a null string.
            if (id == null) {
                CoroutineStateGuard.throwNullArgument("Argument \"id\" is marked as non-null but was passed a null value.");
                // throw null raises NullPointerException, so construction stops here even if the
                // helper call returns normally, and the object is never built.
                throw null;
            }
            // id is stored before idType is checked. If the idType check fails, the exception
            // abandons the whole object, so the partly filled map is never seen.
            arguments.put("id", id);
            arguments.put("title", title);
            if (idType == null) {
                CoroutineStateGuard.throwNullArgument("Argument \"idType\" is marked as non-null but was passed a null value.");
                throw null;
            }
            arguments.put("idType", idType);
        }

        @Override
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
            if (arguments.containsKey("idType")) {
                IdType idType = (IdType) arguments.get("idType");
                // The null test makes a null value always go through putParcelable. The default
                // elsewhere in this file passes an IdType straight to putSerializable, so IdType
                // is Serializable, and a non-null value takes one of the first two branches.
                if (Parcelable.class.isAssignableFrom(IdType.class) || idType == null) {
                    // Class.cast returns null for a null argument, so a null value is stored as a
                    // null Parcelable entry.
                    __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
                } else if (Serializable.class.isAssignableFrom(IdType.class)) {
                    __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
                } else {
                    // If the helper returns instead of throwing, getArguments yields null rather
                    // than a partial Bundle.
                    ThrowHelper.throwUnsupported(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            if (arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) arguments.get("currentTab");
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                } else {
                    ThrowHelper.throwUnsupported(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            } else {
                // An absent currentTab is sent as UserFlowOptions.HOMETAB, while getCurrentTab
                // still returns null for the same object. The receiver and the getter can
                // therefore see different values.
                __result.putSerializable("currentTab", UserFlowOptions.HOMETAB);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_video_list_display;
        }

        public final String getId() {
            return (String) arguments.get("id");
        }

        public final String getTitle() {
            return (String) arguments.get("title");
        }

        public final IdType getIdType() {
            return (IdType) arguments.get("idType");
        }

        public final UserFlowOptions getCurrentTab() {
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
            // Each argument is compared first by key presence, then by value, where null equals
            // only null. The arguments are checked in the same order that hashCode combines them.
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
            // A null field contributes 0, which keeps hashCode consistent with equals for unset or
            // null values.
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

    /**
     * Navigation to trailer playback. The video is required and is stored under the same key and
     * read back as the same type, BaseVideoModel, as in ActionGlobalToVideoPlay.
     */
    public static class ActionGlobalToTrailerPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * The parameter is declared as VideoModel, but getArguments and getVideo cast the stored
         * value to BaseVideoModel.
         */
        public ActionGlobalToTrailerPlay(VideoModel video) {
            if (video == null) {
                CoroutineStateGuard.throwNullArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null;
            }
            arguments.put("video", video);
        }

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("video")) {
                // The cast happens before the null test, so a value of another type put into the
                // public map throws ClassCastException here.
                BaseVideoModel video = (BaseVideoModel) arguments.get("video");
                // The branch is chosen from BaseVideoModel's declared type, not the runtime class
                // of the value. A subclass instance is therefore written the way BaseVideoModel
                // itself qualifies.
                if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || video == null) {
                    __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
                } else if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                    __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
                } else {
                    ThrowHelper.throwUnsupported(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_trailer_play;
        }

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
            ActionGlobalToTrailerPlay that = (ActionGlobalToTrailerPlay) object;
            if (arguments.containsKey("video") != that.arguments.containsKey("video")) {
                return false;
            }
            // Delegates to BaseVideoModel.equals, so whether two trailer actions match depends on
            // how that class defines equality.
            if (getVideo() != null ? !getVideo().equals(that.getVideo()) : that.getVideo() != null) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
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
     * Navigation to movie detail for an int videoId. currentTab is optional and defaults to
     * HOMETAB only in the Bundle.
     */
    public static class ActionGlobalToMovieDetail implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalToMovieDetail(int videoId) {
            arguments.put("videoId", videoId);
        }

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("videoId")) {
                int videoId = (int) arguments.get("videoId");
                __result.putInt("videoId", videoId);
            }
            if (arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) arguments.get("currentTab");
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                } else {
                    ThrowHelper.throwUnsupported(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            } else {
                __result.putSerializable("currentTab", UserFlowOptions.HOMETAB);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_movie_detail;
        }

        public final int getVideoId() {
            // There is no fallback for a removed videoId; unboxing the null throws
            // NullPointerException.
            return (int) arguments.get("videoId");
        }

        public final UserFlowOptions getCurrentTab() {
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
            // For videoId 7 and no currentTab: 31 + 7 = 38, then 38 * 31 + 0 = 1178, then 1178 *
            // 31 + actionId = 36518 + actionId.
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
     * Navigation to full video playback. Both the video and the player model are required, and
     * each is written to the Bundle through the same Parcelable-or-Serializable choice.
     */
    public static class ActionGlobalToVideoPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalToVideoPlay(BaseVideoModel video, ExoPlayerModel exoPlayer) {
            if (video == null) {
                CoroutineStateGuard.throwNullArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null;
            }
            arguments.put("video", video);
            // This check runs after video has already been stored. A null exoPlayer aborts
            // construction, and the map is discarded along with the object.
            if (exoPlayer == null) {
                CoroutineStateGuard.throwNullArgument("Argument \"exoPlayer\" is marked as non-null but was passed a null value.");
                throw null;
            }
            arguments.put("exoPlayer", exoPlayer);
        }

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) arguments.get("video");
                if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || video == null) {
                    __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
                } else if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                    __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
                } else {
                    ThrowHelper.throwUnsupported(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            if (arguments.containsKey("exoPlayer")) {
                ExoPlayerModel exoPlayer = (ExoPlayerModel) arguments.get("exoPlayer");
                if (Parcelable.class.isAssignableFrom(ExoPlayerModel.class) || exoPlayer == null) {
                    __result.putParcelable("exoPlayer", (Parcelable) Parcelable.class.cast(exoPlayer));
                } else if (Serializable.class.isAssignableFrom(ExoPlayerModel.class)) {
                    __result.putSerializable("exoPlayer", (Serializable) Serializable.class.cast(exoPlayer));
                } else {
                    ThrowHelper.throwUnsupported(ExoPlayerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_video_play;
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
            ActionGlobalToVideoPlay that = (ActionGlobalToVideoPlay) object;
            if (arguments.containsKey("video") != that.arguments.containsKey("video")) {
                return false;
            }
            // Video and player are compared through their own equals methods. Where a class does
            // not override equals, that comparison is identity, so two actions built from distinct
            // but equal-looking models are unequal.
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
     * Navigation to the full titles list. Nothing is required, and every argument gets a default
     * in the Bundle when absent: empty strings for id and title, IdType.NONE, and
     * UserFlowOptions.HOMETAB.
     */
    public static class ActionGlobalToAllTitlesList implements NavDirections {
        public final HashMap arguments = new HashMap();

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("id")) {
                String id = (String) arguments.get("id");
                __result.putString("id", id);
            } else {
                // An absent id or title is sent as an empty string rather than left out.
                // ActionGlobalToVideoListDisplay instead omits these keys when they are absent.
                __result.putString("id", "");
            }
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __result.putString("title", title);
            } else {
                __result.putString("title", "");
            }
            if (arguments.containsKey("idType")) {
                IdType idType = (IdType) arguments.get("idType");
                if (Parcelable.class.isAssignableFrom(IdType.class) || idType == null) {
                    __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
                } else if (Serializable.class.isAssignableFrom(IdType.class)) {
                    __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
                } else {
                    ThrowHelper.throwUnsupported(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            } else {
                // IdType.NONE is passed straight to putSerializable, which compiles only because
                // IdType is Serializable.
                __result.putSerializable("idType", IdType.NONE);
            }
            if (arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) arguments.get("currentTab");
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                } else {
                    ThrowHelper.throwUnsupported(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            } else {
                __result.putSerializable("currentTab", UserFlowOptions.HOMETAB);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_to_allTitlesList;
        }

        public final String getId() {
            // The getters do not apply the Bundle defaults. For an unset id this returns null,
            // while getArguments sends an empty string.
            return (String) arguments.get("id");
        }

        public final String getTitle() {
            return (String) arguments.get("title");
        }

        public final IdType getIdType() {
            return (IdType) arguments.get("idType");
        }

        public final UserFlowOptions getCurrentTab() {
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
            ActionGlobalToAllTitlesList that = (ActionGlobalToAllTitlesList) object;
            // Equality follows the raw map, not the Bundle. An unset id and an id explicitly set
            // to an empty string produce the same Bundle yet compare unequal.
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
            result = 31 * result + (getId() != null ? getId().hashCode() : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
            result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToAllTitlesList(actionId=" + getActionId() + "){"
                    + "id=" + getId()
                    + ", title=" + getTitle()
                    + ", idType=" + getIdType()
                    + ", currentTab=" + getCurrentTab()
                    + "}";
        }
    }

    // cantfind
    // Factory methods for the global actions, as the per-screen Directions classes call them.
    public static NavDirections actionGlobalToAppRating() {
        // ActionOnlyNavDirections carries just the action id with an empty argument Bundle, and a
        // new instance is built on every call.
        return new ActionOnlyNavDirections(R.id.action_global_to_app_rating);
    }

    public static NavDirections actionGlobalToLanding() {
        return new ActionOnlyNavDirections(R.id.action_global_to_landing);
    }

    public static NavDirections actionGlobalToCreateAccount() {
        return new ActionOnlyNavDirections(R.id.action_global_to_create_account);
    }

    public static NavDirections actionGlobalToInstituteWebview() {
        return new ActionOnlyNavDirections(R.id.action_global_to_institute_webview);
    }

    public static NavDirections actionGlobalToCantFindLibrary() {
        return new ActionOnlyNavDirections(R.id.action_global_to_cant_find_library);
    }

    public static NavDirections actionGlobalToLogin() {
        return new ActionOnlyNavDirections(R.id.action_global_to_login);
    }

    public static NavDirections actionGlobalToGetStarted() {
        return new ActionOnlyNavDirections(R.id.action_global_to_getStarted);
    }

    public static NavDirections actionGlobalToFaq() {
        return new ActionOnlyNavDirections(R.id.action_global_to_faq);
    }

    public static NavDirections actionGlobalToAddCardWebview() {
        return new ActionOnlyNavDirections(R.id.action_global_to_add_card_webview);
    }

    public static NavDirections actionGlobalToRequestSent() {
        return new ActionOnlyNavDirections(R.id.action_global_to_request_sent);
    }

    public static NavDirections actionGlobalLoginToForgotPassword() {
        return new ActionOnlyNavDirections(R.id.action_global_login_to_forgot_password);
    }

    /**
     * Returns a fresh object with an empty map. If termId is needed, the caller must put it into
     * the arguments map afterwards.
     */
    public static ActionGlobalToHome actionGlobalToHome() {
        return new ActionGlobalToHome();
    }

    /**
     * Each remaining factory forwards to the matching constructor. The null checks on object
     * arguments happen there, so a null id, idType, video or exoPlayer fails at this call.
     */
    public static ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(int termId) {
        return new ActionGlobalToCategoryShelf(termId);
    }

    public static ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(String id, String title, IdType idType) {
        return new ActionGlobalToVideoListDisplay(id, title, idType);
    }

    public static ActionGlobalToMovieDetail actionGlobalToMovieDetail(int videoId) {
        return new ActionGlobalToMovieDetail(videoId);
    }

    public static ActionGlobalToVideoPlay actionGlobalToVideoPlay(BaseVideoModel video, ExoPlayerModel exoPlayer) {
        return new ActionGlobalToVideoPlay(video, exoPlayer);
    }
}
