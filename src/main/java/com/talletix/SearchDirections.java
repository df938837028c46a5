/*
 * Packages navigation actions as NavDirections objects, one nested class per destination, each
 * pairing a fixed action id from R with a map of named arguments. Constructors check and store the
 * required values, and getArguments then copies whatever keys the map holds into a new Bundle. For
 * each key it picks putString, putInt, putParcelable or putSerializable from the declared type,
 * and where a currentTab argument exists and is absent it writes a SEARCHTAB default. The map is
 * public, so entries can be added or replaced between construction and getArguments. equals,
 * hashCode and toString read the same getters, so two instances of one class with the same keys
 * and equal values compare equal.
 */
package com.talletix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.talletix.models.BaseVideoModel;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;
import com.talletix.utils.UserFlowOptions;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.ArgumentChecks;
import unnamed.CoroutineStateGuard;

/**
 * Holds no state of its own; it only groups the five action classes, each of which is built
 * directly with new.
 */
public class SearchDirections {

    /**
     * Action toward a video list screen carrying id, title and idType, plus an optional
     * currentTab; its Bundle keys are the same names VideoListDisplayFragmentArgs.fromBundle
     * reads.
     */
    public static class ActionGlobalToVideoListDisplay implements NavDirections {
        /**
         * Raw, public, mutable map from argument name to value; the getters and getArguments cast
         * entries on read, so a value of the wrong type put here from outside surfaces later as a
         * ClassCastException rather than at insertion.
         */
        public final HashMap arguments = new HashMap();

        /**
         * id and idType must be non-null while title may be null; the checks run in parameter
         * order, so a null id stops construction before anything is stored.
         */
        public ActionGlobalToVideoListDisplay(String id, String title, IdType idType) {
            if (id == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"id\" is marked as non-null but was passed a null value.");
                // Throwing null raises a NullPointerException, so construction fails here even if
                // the report call returns normally.
                throw null;
            }
            this.arguments.put("id", id);
            // title is stored even when null, so the key exists and getArguments writes a null
            // string for it instead of leaving it out.
            this.arguments.put("title", title);
            if (idType == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"idType\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("idType", idType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            // A new Bundle is built on every call and only keys present in the map are copied, so
            // removing an entry from the map drops it from the bundle, except currentTab, which
            // falls back to a default.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("id")) {
                String id = (String) this.arguments.get("id");
                __result.putString("id", id);
            }
            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                __result.putString("title", title);
            }
            if (this.arguments.containsKey("idType")) {
                IdType idType = (IdType) this.arguments.get("idType");
                // The branch follows the declared class, not the runtime value: if IdType is
                // Parcelable, or the value is null, putParcelable is used and a null value still
                // creates the key; otherwise a Serializable type goes through putSerializable.
                if (Parcelable.class.isAssignableFrom(IdType.class) || idType == null) {
                    __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
                } else if (Serializable.class.isAssignableFrom(IdType.class)) {
                    __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
                } else {
                    // Neither interface applies to the declared type, so after reporting, the
                    // method returns null in place of a bundle and the caller gets no arguments at
                    // all.
                    ArgumentChecks.reportUnsupportedType(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            // The constructor never stores currentTab, so this branch runs only when other code
            // has put that key into the public map.
            if (this.arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) this.arguments.get("currentTab");
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                } else {
                    ArgumentChecks.reportUnsupportedType(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            } else {
                // The SEARCHTAB default goes only into the bundle, not into the map, so
                // getCurrentTab still returns null, and equals, hashCode and toString see no
                // currentTab.
                __result.putSerializable("currentTab", UserFlowOptions.SEARCHTAB);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            // Fixed per class; hashCode mixes it in, while equals can skip it because instances of
            // the same class share it.
            return R.id.actionGlobalToVideoListDisplay;
        }

        /**
         * Each getter reads the map directly and returns null when the key is absent; no defaults
         * are applied here.
         */
        @SuppressWarnings("unchecked")
        public final String getId() {
            return (String) arguments.get("id");
        }

        @SuppressWarnings("unchecked")
        public final String getTitle() {
            return (String) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        public final IdType getIdType() {
            return (IdType) arguments.get("idType");
        }

        @SuppressWarnings("unchecked")
        public final UserFlowOptions getCurrentTab() {
            return (UserFlowOptions) arguments.get("currentTab");
        }

        @Override
        public final boolean equals(Object object) {
            // Each argument is compared twice: first whether both maps contain the key, then the
            // values null-safely, so an absent key and a key mapped to null are not equal.
            if (this == object) {
                return true;
            }
            // getClass rather than instanceof restricts equality to the exact same class, so a
            // subclass instance never equals an instance of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalToVideoListDisplay that = (ActionGlobalToVideoListDisplay) object;
            if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            }
            // Two nulls match, one null against a value fails, and otherwise String.equals
            // decides.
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
            // Folds each value into a running result with multiplier 31, a null value adding 0,
            // and mixes the action id in last; key presence is not hashed, which still agrees with
            // equals because equal objects hold equal values.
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
            // Absent or null arguments print as null, because string concatenation renders a null
            // reference that way.
            return "ActionGlobalToVideoListDisplay(actionId=" + getActionId() + "){"
                    + "id=" + getId()
                    + ", title=" + getTitle()
                    + ", idType=" + getIdType()
                    + ", currentTab=" + getCurrentTab()
                    + "}";
        }
    }

    /**
     * Action toward video playback; video and exoPlayer are both required and getArguments copies
     * only these two keys.
     */
    public static class ActionGlobalToVideoPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Each argument is checked before it is stored, so a null exoPlayer fails construction
         * after video has already gone into a map that is then discarded.
         */
        public ActionGlobalToVideoPlay(BaseVideoModel video, ExoPlayerModel exoPlayer) {
            if (video == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("video", video);
            if (exoPlayer == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"exoPlayer\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("exoPlayer", exoPlayer);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) this.arguments.get("video");
                // Same declared-type rule as the video list action: a Parcelable BaseVideoModel,
                // or a null value, selects putParcelable, a Serializable one selects
                // putSerializable, and otherwise null is returned.
                if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || video == null) {
                    __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
                } else if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                    __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
                } else {
                    ArgumentChecks.reportUnsupportedType(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            if (this.arguments.containsKey("exoPlayer")) {
                ExoPlayerModel exoPlayer = (ExoPlayerModel) this.arguments.get("exoPlayer");
                if (Parcelable.class.isAssignableFrom(ExoPlayerModel.class) || exoPlayer == null) {
                    __result.putParcelable("exoPlayer", (Parcelable) Parcelable.class.cast(exoPlayer));
                } else if (Serializable.class.isAssignableFrom(ExoPlayerModel.class)) {
                    __result.putSerializable("exoPlayer", (Serializable) Serializable.class.cast(exoPlayer));
                } else {
                    ArgumentChecks.reportUnsupportedType(ExoPlayerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.actionGlobalToVideoPlay;
        }

        @SuppressWarnings("unchecked")
        public final BaseVideoModel getVideo() {
            return (BaseVideoModel) arguments.get("video");
        }

        @SuppressWarnings("unchecked")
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
            // Example: with value hash codes h1 and h2 the result is 31*(31*(31+h1)+h2)+actionId,
            // and int overflow wraps silently.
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
     * Action toward trailer playback with a single required video; its key matches the one
     * TrailerPlayFragmentArgs.fromBundle reads.
     */
    public static class ActionGlobalToTrailerPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * The parameter is typed VideoModel, while getArguments and getVideo cast the stored value
         * to BaseVideoModel when reading it back.
         */
        public ActionGlobalToTrailerPlay(VideoModel video) {
            if (video == null) {
                CoroutineStateGuard.reportIllegalArgument("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null;
            }
            this.arguments.put("video", video);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) this.arguments.get("video");
                if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || video == null) {
                    __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
                } else if (Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                    __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
                } else {
                    ArgumentChecks.reportUnsupportedType(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.actionGlobalToTrailerPlay;
        }

        @SuppressWarnings("unchecked")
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
     * Action toward a category shelf; its one argument is a primitive int, so the constructor
     * needs no null check.
     */
    public static class ActionGlobalToCategoryShelf implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalToCategoryShelf(int termId) {
            // The int is autoboxed to an Integer for the map; getArguments and getTermId unbox it
            // again.
            this.arguments.put("termId", termId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("termId")) {
                int termId = (Integer) this.arguments.get("termId");
                // putInt stores the primitive directly, so this key needs no Parcelable or
                // Serializable check.
                __result.putInt("termId", termId);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.actionGlobalToCategoryShelf;
        }

        @SuppressWarnings("unchecked")
        public final int getTermId() {
            // Unboxing a missing entry throws NullPointerException; the constructor always stores
            // the key, so this happens only if the entry is removed from the public map.
            return (Integer) arguments.get("termId");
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
            // Primitive comparison after unboxing; equals, hashCode and toString all call
            // getTermId, so they share its failure if the key is removed.
            if (getTermId() != that.getTermId()) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // Example: termId 5 gives 31*1+5 = 36, then 36*31 + actionId = 1116 + actionId.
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
     * Action toward a movie detail screen; videoId is required and set by the constructor, while
     * currentTab is optional and falls back to SEARCHTAB only in the built bundle.
     */
    public static class ActionGlobalSearchToMovieDetail implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionGlobalSearchToMovieDetail(int videoId) {
            this.arguments.put("videoId", videoId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("videoId")) {
                int videoId = (Integer) this.arguments.get("videoId");
                __result.putInt("videoId", videoId);
            }
            if (this.arguments.containsKey("currentTab")) {
                // Present only if other code has put it into the map; the declared-type rule picks
                // putParcelable or putSerializable, and a null value goes through putParcelable.
                UserFlowOptions currentTab = (UserFlowOptions) this.arguments.get("currentTab");
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else if (Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                } else {
                    ArgumentChecks.reportUnsupportedType(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    return null;
                }
            } else {
                // putSerializable accepts UserFlowOptions.SEARCHTAB, which shows that
                // UserFlowOptions is a Serializable type, so the Serializable branch above is
                // reachable for it.
                __result.putSerializable("currentTab", UserFlowOptions.SEARCHTAB);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.actionGlobalSearchToMovieDetail;
        }

        @SuppressWarnings("unchecked")
        public final UserFlowOptions getCurrentTab() {
            // Returns null when no currentTab was put into the map, even though the bundle carries
            // SEARCHTAB in that case.
            return (UserFlowOptions) arguments.get("currentTab");
        }

        @SuppressWarnings("unchecked")
        public final int getVideoId() {
            return (Integer) arguments.get("videoId");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalSearchToMovieDetail that = (ActionGlobalSearchToMovieDetail) object;
            // currentTab is compared before videoId; the order only changes which check fails
            // first, not the result.
            if (arguments.containsKey("currentTab") != that.arguments.containsKey("currentTab")) {
                return false;
            }
            if (getCurrentTab() != null ? !getCurrentTab().equals(that.getCurrentTab()) : that.getCurrentTab() != null) {
                return false;
            }
            if (arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                return false;
            }
            if (getVideoId() != that.getVideoId()) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // Example: videoId 7 with no currentTab gives 31*1+0 = 31, then 31*31+7 = 968, then
            // 968*31 + actionId = 30008 + actionId.
            result = 31 * result + (getCurrentTab() != null ? getCurrentTab().hashCode() : 0);
            result = 31 * result + getVideoId();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalSearchToMovieDetail(actionId=" + getActionId() + "){"
                    + "currentTab=" + getCurrentTab()
                    + ", videoId=" + getVideoId()
                    + "}";
        }
    }
}
