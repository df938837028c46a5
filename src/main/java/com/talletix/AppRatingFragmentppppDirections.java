/*
 * Static factory methods for navigation directions, each forwarding its arguments unchanged to the
 * same-named method in BrowseDirections and returning that result. The class keeps no state, and
 * its private constructor means it is only used through these static methods. A screen can
 * therefore reach the app rating, shelf, movie, video, category and list destinations through the
 * same global actions that BrowseDirections builds.
 */
package com.talletix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;

public class AppRatingFragmentppppDirections {
    private AppRatingFragmentppppDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalToAppRating() {
        return BrowseDirections.actionGlobalToAppRating();
    }

    @NonNull
    public static BrowseDirections.ActionGlobalToBrowseShelves actionGlobalToBrowseShelves(
            @NonNull String shelfId) {
        return BrowseDirections.actionGlobalToBrowseShelves(shelfId);
    }

    @NonNull
    public static BrowseDirections.ActionGlobalToMovieDetail actionGlobalToMovieDetail(
            @Nullable String movieId) {
        return BrowseDirections.actionGlobalToMovieDetail(movieId);
    }

    @NonNull
    public static BrowseDirections.ActionGlobalToVideoPlay actionGlobalToVideoPlay(
            @NonNull VideoModel videoModel, @NonNull ExoPlayerModel exoPlayerModel,
            @NonNull String movieID) {
        return BrowseDirections.actionGlobalToVideoPlay(videoModel, exoPlayerModel, movieID);
    }

    @NonNull
    public static BrowseDirections.ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(
            @NonNull String categoryId) {
        return BrowseDirections.actionGlobalToCategoryShelf(categoryId);
    }

    /**
     * Only the name may be null; the id and the IdType are required.
     */
    @NonNull
    public static BrowseDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
            @NonNull String id, @Nullable String name, @NonNull IdType type) {
        return BrowseDirections.actionGlobalToVideoListDisplay(id, name, type);
    }
}
