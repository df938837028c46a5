/*
 * Groups navigation actions, each a NavDirections object that pairs a fixed action resource ID
 * with a public HashMap of arguments. Constructors fill the map, and non-null reference arguments
 * that arrive as null are rejected through CoroutineStateGuard.throwError. getArguments copies the
 * map into a Bundle, choosing putInt, putString, putParcelable or putSerializable by each
 * argument's type. The two actions with an optional currentTab write UserFlowOptions.BROWSETAB
 * into the bundle when the map has no currentTab entry. equals checks the class, then key presence
 * and values through the typed getters, so equal directions share one action ID.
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

import unnamed.CoroutineStateGuard;
import unnamed.ErrorReporter;

/**
 * Holds only nested action classes and has no state of its own.
 */
public class BrowseDirections {

    /**
     * Action bound to R.id.action_global_browseShelves whose single argument is the int termId.
     */
    public static class ActionGlobalToBrowseShelves implements NavDirections {
        /**
         * Keyed by argument name with boxed values, so termId is stored as an Integer and unboxed
         * again by getTermId; the raw type lets one map hold ints, strings and model objects
         * together.
         */
        public final HashMap arguments = new HashMap();

        /**
         * termId is required and has no default, so an instance built here and left unchanged
         * always has the key that getTermId and getArguments read.
         */
        public ActionGlobalToBrowseShelves(int termId) {
            this.arguments.put("termId", termId);
        }

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key check guards the unboxing cast below, which would throw on a missing entry
            // because HashMap.get returns null.
            if (this.arguments.containsKey("termId")) {
                int termId = (Integer) this.arguments.get("termId");
                __result.putInt("termId", termId);
            }
            return __result;
        }

        @Override
        public final int getActionId() {
            // Constant per class, so any two instances that pass the class check in equals carry
            // the same action ID.
            return R.id.action_global_browseShelves;
        }

        public final int getTermId() {
            return (Integer) this.arguments.get("termId");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BrowseDirections.ActionGlobalToBrowseShelves that = (BrowseDirections.ActionGlobalToBrowseShelves) object;
                // A termId key on only one side makes them unequal before any value is read.
                if (this.arguments.containsKey("termId") != that.arguments.containsKey("termId")) {
                    return false;
                } else {
                    // Compared as primitives after unboxing, so 5 and 5 are equal regardless of
                    // which Integer objects hold them.
                    return this.getTermId() == that.getTermId();
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            // Folds with the usual 31 multiplier: termId 5 gives 1*31+5 = 36, then 36*31 plus the
            // action ID. The action ID is constant for the class, so this stays consistent with
            // equals.
            int result = 1;
            result = 31 * result + this.getTermId();
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public final String toString() {
            // For termId 5 this prints ActionGlobalToBrowseShelves(actionId=<id>){termId=5}, with
            // the numeric resource ID in place of <id>.
            return "ActionGlobalToBrowseShelves(actionId=" + this.getActionId() + "){termId=" + this.getTermId() + "}";
        }
    }

    /**
     * Action with a required int videoId and an optional UserFlowOptions currentTab that its
     * constructor does not set.
     */
    public static class ActionGlobalToMovieDetail implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Only videoId enters the map; currentTab stays absent unless other code writes the public
         * map, which makes getArguments fall back to its default.
         */
        public ActionGlobalToMovieDetail(int videoId) {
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
                UserFlowOptions currentTab = (UserFlowOptions) this.arguments.get("currentTab");
                // A Parcelable type, or a null value, goes in with putParcelable; the test is on
                // the declared class, so every non-null tab takes the same branch.
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else {
                    // When the type is neither Parcelable nor Serializable, throwUnsupported is
                    // called with the message and the method returns null instead of a bundle.
                    if (!Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                        ErrorReporter.throwUnsupported(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }

                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                }
            } else {
                // Default used when the map holds no currentTab entry, which is the case for an
                // instance built by the constructor alone.
                __result.putSerializable("currentTab", UserFlowOptions.BROWSETAB);
            }

            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_movieDetail;
        }

        public final int getVideoId() {
            return (Integer) this.arguments.get("videoId");
        }

        /**
         * Yields null when currentTab was never stored, because HashMap.get returns null for a
         * missing key.
         */
        public final UserFlowOptions getCurrentTab() {
            return (UserFlowOptions) this.arguments.get("currentTab");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BrowseDirections.ActionGlobalToMovieDetail that = (BrowseDirections.ActionGlobalToMovieDetail) object;
                // Compares videoId first and then currentTab; for each, key presence must match,
                // then values must be equal, and two null tabs count as equal.
                if (this.arguments.containsKey("videoId") != that.arguments.containsKey("videoId")) {
                    return false;
                } else if (this.getVideoId() != that.getVideoId()) {
                    return false;
                } else if (this.arguments.containsKey("currentTab") != that.arguments.containsKey("currentTab")) {
                    return false;
                } else if (this.getCurrentTab() != null) {
                    if (this.getCurrentTab().equals(that.getCurrentTab())) {
                        return true;
                    }
                } else if (that.getCurrentTab() == null) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            int result = 1;
            result = 31 * result + this.getVideoId();
            // A null tab contributes 0, matching equals, which treats two null tabs as equal.
            // Example: videoId 7 with no tab gives (1*31+7)*31+0 = 1178, then 1178*31 plus the
            // action ID.
            result = 31 * result + (this.getCurrentTab() != null ? this.getCurrentTab().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public final String toString() {
            // An absent tab prints as currentTab=null, since string concatenation renders null
            // that way.
            return "ActionGlobalToMovieDetail(actionId=" + this.getActionId() + "){videoId=" + this.getVideoId() + ", currentTab=" + this.getCurrentTab() + "}";
        }
    }

    /**
     * Action bound to R.id.action_global_trailerPlay carrying one required video model.
     */
    public static class ActionGlobalToTrailerPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Takes a VideoModel, while getVideo and getArguments read the same entry back as
         * BaseVideoModel.
         */
        public ActionGlobalToTrailerPlay(VideoModel video) {
            if (video == null) {
                CoroutineStateGuard.throwError("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null; // unreachable, throwError does not return
            } else {
                this.arguments.put("video", video);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) this.arguments.get("video");
                // Only a null value can change the branch per call; otherwise the choice depends
                // on BaseVideoModel's declared type alone.
                if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || video == null) {
                    __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
                } else {
                    if (!Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                        ErrorReporter.throwUnsupported(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }

                    __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
                }
            }

            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_trailerPlay;
        }

        public final BaseVideoModel getVideo() {
            return (BaseVideoModel) this.arguments.get("video");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BrowseDirections.ActionGlobalToTrailerPlay that = (BrowseDirections.ActionGlobalToTrailerPlay) object;
                // A key on only one side is unequal; otherwise the videos must match by equals or
                // both be null.
                if (this.arguments.containsKey("video") != that.arguments.containsKey("video")) {
                    return false;
                } else if (this.getVideo() != null) {
                    if (this.getVideo().equals(that.getVideo())) {
                        return true;
                    }
                } else if (that.getVideo() == null) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // A null video contributes 0, the same null rule equals applies, before the action ID
            // is folded in.
            result = 31 * result + (this.getVideo() != null ? this.getVideo().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToTrailerPlay(actionId=" + this.getActionId() + "){video=" + this.getVideo() + "}";
        }
    }

    /**
     * Action bound to R.id.action_global_videoPlay carrying two required objects, a video and an
     * ExoPlayerModel, each under its own key.
     */
    public static class ActionGlobalToVideoPlay implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * video is checked and stored before exoPlayer is checked, so a null exoPlayer still stops
         * construction even though the map already holds the video.
         */
        public ActionGlobalToVideoPlay(BaseVideoModel video, ExoPlayerModel exoPlayer) {
            if (video == null) {
                CoroutineStateGuard.throwError("Argument \"video\" is marked as non-null but was passed a null value.");
                throw null; // unreachable, throwError does not return
            } else {
                this.arguments.put("video", video);
                if (exoPlayer == null) {
                    CoroutineStateGuard.throwError("Argument \"exoPlayer\" is marked as non-null but was passed a null value.");
                    throw null; // unreachable, throwError does not return
                } else {
                    this.arguments.put("exoPlayer", exoPlayer);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("video")) {
                BaseVideoModel video = (BaseVideoModel) this.arguments.get("video");
                if (Parcelable.class.isAssignableFrom(BaseVideoModel.class) || video == null) {
                    __result.putParcelable("video", (Parcelable) Parcelable.class.cast(video));
                } else {
                    if (!Serializable.class.isAssignableFrom(BaseVideoModel.class)) {
                        ErrorReporter.throwUnsupported(BaseVideoModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }

                    __result.putSerializable("video", (Serializable) Serializable.class.cast(video));
                }
            }

            // Same Parcelable-first, Serializable-second rule as video; failing here returns null,
            // discarding the bundle that already holds the video.
            if (this.arguments.containsKey("exoPlayer")) {
                ExoPlayerModel exoPlayer = (ExoPlayerModel) this.arguments.get("exoPlayer");
                if (Parcelable.class.isAssignableFrom(ExoPlayerModel.class) || exoPlayer == null) {
                    __result.putParcelable("exoPlayer", (Parcelable) Parcelable.class.cast(exoPlayer));
                } else {
                    if (!Serializable.class.isAssignableFrom(ExoPlayerModel.class)) {
                        ErrorReporter.throwUnsupported(ExoPlayerModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }

                    __result.putSerializable("exoPlayer", (Serializable) Serializable.class.cast(exoPlayer));
                }
            }

            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_videoPlay;
        }

        public final BaseVideoModel getVideo() {
            return (BaseVideoModel) this.arguments.get("video");
        }

        public final ExoPlayerModel getExoPlayer() {
            return (ExoPlayerModel) this.arguments.get("exoPlayer");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BrowseDirections.ActionGlobalToVideoPlay that = (BrowseDirections.ActionGlobalToVideoPlay) object;
                // Unlike the single-argument actions, a matching video does not return true;
                // control falls through so exoPlayer is compared as well.
                if (this.arguments.containsKey("video") != that.arguments.containsKey("video")) {
                    return false;
                } else if (this.getVideo() != null) {
                    if (!this.getVideo().equals(that.getVideo())) {
                        return false;
                    }
                } else if (that.getVideo() != null) {
                    return false;
                }

                if (this.arguments.containsKey("exoPlayer") != that.arguments.containsKey("exoPlayer")) {
                    return false;
                } else if (this.getExoPlayer() != null) {
                    if (this.getExoPlayer().equals(that.getExoPlayer())) {
                        return true;
                    }
                } else if (that.getExoPlayer() == null) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            int result = 1;
            result = 31 * result + (this.getVideo() != null ? this.getVideo().hashCode() : 0);
            // Each nullable argument contributes 0 when null; video is folded before exoPlayer,
            // then the action ID.
            result = 31 * result + (this.getExoPlayer() != null ? this.getExoPlayer().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToVideoPlay(actionId=" + this.getActionId() + "){video=" + this.getVideo() + ", exoPlayer=" + this.getExoPlayer() + "}";
        }
    }

    /**
     * Same shape as ActionGlobalToBrowseShelves, an int termId, but bound to
     * R.id.action_global_categoryShelf, so the class check keeps the two unequal even for the same
     * termId.
     */
    public static class ActionGlobalToCategoryShelf implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * termId is stored unconditionally, so the key is present for the getter and for
         * getArguments.
         */
        public ActionGlobalToCategoryShelf(int termId) {
            this.arguments.put("termId", termId);
        }

        @Override
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("termId")) {
                int termId = (Integer) this.arguments.get("termId");
                __result.putInt("termId", termId);
            }

            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_categoryShelf;
        }

        public final int getTermId() {
            return (Integer) this.arguments.get("termId");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BrowseDirections.ActionGlobalToCategoryShelf that = (BrowseDirections.ActionGlobalToCategoryShelf) object;
                if (this.arguments.containsKey("termId") != that.arguments.containsKey("termId")) {
                    return false;
                } else {
                    return this.getTermId() == that.getTermId();
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            int result = 1;
            result = 31 * result + this.getTermId();
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public final String toString() {
            return "ActionGlobalToCategoryShelf(actionId=" + this.getActionId() + "){termId=" + this.getTermId() + "}";
        }
    }

    /**
     * Action with a required id and idType, a nullable title, and the same optional currentTab
     * default as ActionGlobalToMovieDetail.
     */
    public static class ActionGlobalToVideoListDisplay implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * id is checked before title and idType are stored; title is stored even when null, so its
         * key is always present after construction.
         */
        public ActionGlobalToVideoListDisplay(String id, String title, IdType idType) {
            if (id == null) {
                CoroutineStateGuard.throwError("Argument \"id\" is marked as non-null but was passed a null value.");
                throw null; // unreachable, throwError does not return
            } else {
                this.arguments.put("id", id);
                this.arguments.put("title", title);
                if (idType == null) {
                    CoroutineStateGuard.throwError("Argument \"idType\" is marked as non-null but was passed a null value.");
                    throw null; // unreachable, throwError does not return
                } else {
                    this.arguments.put("idType", idType);
                }
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public final Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("id")) {
                String id = (String) this.arguments.get("id");
                __result.putString("id", id);
            }

            if (this.arguments.containsKey("title")) {
                String title = (String) this.arguments.get("title");
                // putString accepts null, so a null title still creates a title key in the bundle.
                __result.putString("title", title);
            }

            if (this.arguments.containsKey("idType")) {
                IdType idType = (IdType) this.arguments.get("idType");
                // IdType follows the same Parcelable-first, Serializable-second rule, with null
                // always going through putParcelable.
                if (Parcelable.class.isAssignableFrom(IdType.class) || idType == null) {
                    __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
                } else {
                    if (!Serializable.class.isAssignableFrom(IdType.class)) {
                        ErrorReporter.throwUnsupported(IdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }

                    __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
                }
            }

            if (this.arguments.containsKey("currentTab")) {
                UserFlowOptions currentTab = (UserFlowOptions) this.arguments.get("currentTab");
                if (Parcelable.class.isAssignableFrom(UserFlowOptions.class) || currentTab == null) {
                    __result.putParcelable("currentTab", (Parcelable) Parcelable.class.cast(currentTab));
                } else {
                    if (!Serializable.class.isAssignableFrom(UserFlowOptions.class)) {
                        ErrorReporter.throwUnsupported(UserFlowOptions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        return null;
                    }

                    __result.putSerializable("currentTab", (Serializable) Serializable.class.cast(currentTab));
                }
            } else {
                // BROWSETAB is written when no currentTab is stored, exactly as in
                // ActionGlobalToMovieDetail.
                __result.putSerializable("currentTab", UserFlowOptions.BROWSETAB);
            }

            return __result;
        }

        @Override
        public final int getActionId() {
            return R.id.action_global_videoListDisplay;
        }

        public final String getId() {
            return (String) this.arguments.get("id");
        }

        public final String getTitle() {
            return (String) this.arguments.get("title");
        }

        public final IdType getIdType() {
            return (IdType) this.arguments.get("idType");
        }

        public final UserFlowOptions getCurrentTab() {
            return (UserFlowOptions) this.arguments.get("currentTab");
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BrowseDirections.ActionGlobalToVideoListDisplay that = (BrowseDirections.ActionGlobalToVideoListDisplay) object;
                // Compares id, title, idType and currentTab in that order; each needs matching key
                // presence, then equal values or both null, and the first mismatch returns false.
                if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
                    return false;
                } else {
                    if (this.getId() != null) {
                        if (!this.getId().equals(that.getId())) {
                            return false;
                        }
                    } else if (that.getId() != null) {
                        return false;
                    }

                    if (this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                        return false;
                    } else {
                        if (this.getTitle() != null) {
                            if (!this.getTitle().equals(that.getTitle())) {
                                return false;
                            }
                        } else if (that.getTitle() != null) {
                            return false;
                        }

                        if (this.arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
                            return false;
                        } else {
                            if (this.getIdType() != null) {
                                if (!this.getIdType().equals(that.getIdType())) {
                                    return false;
                                }
                            } else if (that.getIdType() != null) {
                                return false;
                            }

                            // Only this last argument can return true, so reaching it means id,
                            // title and idType all matched.
                            if (this.arguments.containsKey("currentTab") != that.arguments.containsKey("currentTab")) {
                                return false;
                            } else if (this.getCurrentTab() != null) {
                                if (this.getCurrentTab().equals(that.getCurrentTab())) {
                                    return true;
                                }
                            } else if (that.getCurrentTab() == null) {
                                return true;
                            }

                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            int result = 1;
            // Example: id "a" with null title, idType and tab: "a".hashCode() is 97, so 1*31+97 =
            // 128, then 3968, 123008 and 3813248 after the three null terms, then that times 31
            // plus the action ID.
            result = 31 * result + (this.getId() != null ? this.getId().hashCode() : 0);
            result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
            result = 31 * result + (this.getIdType() != null ? this.getIdType().hashCode() : 0);
            result = 31 * result + (this.getCurrentTab() != null ? this.getCurrentTab().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public final String toString() {
            // Null title, idType or tab print as null, so the string shows every argument even
            // when unset.
            return "ActionGlobalToVideoListDisplay(actionId=" + this.getActionId() + "){id=" + this.getId() + ", title=" + this.getTitle() + ", idType=" + this.getIdType() + ", currentTab=" + this.getCurrentTab() + "}";
        }
    }
}
