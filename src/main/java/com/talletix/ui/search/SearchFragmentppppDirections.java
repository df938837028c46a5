/*
 * Provides the search screen's navigation actions by passing each call, with its arguments
 * unchanged, to the static factory of the same name in SearchDirections. The NavDirections objects
 * returned are therefore the ones that class builds. Callers in this package can reach the global
 * rating, movie detail, video play, video list, category shelf and search shelf destinations
 * without naming SearchDirections.
 */
package com.talletix.ui.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.SearchDirections;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;

public class SearchFragmentppppDirections {
  /**
   * The private constructor stops instances from being made. All members are static forwarders.
   */
  private SearchFragmentppppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToAppRating() {
    // The rating action takes no arguments, so the shared NavDirections type is enough here. The
    // other methods return SearchDirections' own action types so that callers can still set
    // optional arguments on them.
    return SearchDirections.actionGlobalToAppRating();
  }

  @NonNull
  public static SearchDirections.ActionGlobalSearchToMovieDetail actionGlobalSearchToMovieDetail(
      @Nullable String id) {
    return SearchDirections.actionGlobalSearchToMovieDetail(id);
  }

  @NonNull
  public static SearchDirections.ActionGlobalToVideoPlay actionGlobalToVideoPlay(
      @NonNull VideoModel movie, @NonNull ExoPlayerModel exoPlayerModel, @NonNull String seriesId) {
    // The NonNull and Nullable annotations only document which arguments may be null. Nothing here
    // checks them at runtime; the values go straight through.
    return SearchDirections.actionGlobalToVideoPlay(movie, exoPlayerModel, seriesId);
  }

  @NonNull
  public static SearchDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
      @NonNull String contentId, @Nullable String title, @NonNull IdType contentType) {
    return SearchDirections.actionGlobalToVideoListDisplay(contentId, title, contentType);
  }

  @NonNull
  public static SearchDirections.ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(
      @NonNull String title) {
    return SearchDirections.actionGlobalToCategoryShelf(title);
  }

  @NonNull
  public static SearchDirections.ActionGlobalToSearchShelf actionGlobalToSearchShelf(
      @NonNull String title) {
    return SearchDirections.actionGlobalToSearchShelf(title);
  }
}
