package com.talletix.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.HomeDirections;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;

/**
 * Every action here is global and only forwards to HomeDirections, so destinations and arguments
 * are defined there. This class adds no checks of its own.
 */
public class CantFindRequestSentFragmentDirections {
  /**
   * Private, because the class only holds static factory methods.
   */
  private CantFindRequestSentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalToAppRating() {
    return HomeDirections.actionGlobalToAppRating();
  }

  @NonNull
  public static NavDirections actionGlobalToLanding() {
    return HomeDirections.actionGlobalToLanding();
  }

  @NonNull
  public static NavDirections actionGlobalToCreateAccount() {
    return HomeDirections.actionGlobalToCreateAccount();
  }

  @NonNull
  public static NavDirections actionGlobalToInstituteWebview() {
    return HomeDirections.actionGlobalToInstituteWebview();
  }

  @NonNull
  public static NavDirections actionGlobalToCantFindLibrary() {
    return HomeDirections.actionGlobalToCantFindLibrary();
  }

  @NonNull
  public static NavDirections actionGlobalToLogin() {
    return HomeDirections.actionGlobalToLogin();
  }

  @NonNull
  public static NavDirections actionGlobalToGetStarted() {
    return HomeDirections.actionGlobalToGetStarted();
  }

  /**
   * videoId may be null and is passed through unchanged, so a null id reaches the movie detail
   * action as it is.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToMovieDetail actionGlobalToMovieDetail(@Nullable String videoId) {
    return HomeDirections.actionGlobalToMovieDetail(videoId);
  }

  /**
   * All three arguments are marked non-null, but the annotations only warn. Nothing here rejects a
   * null.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoPlay actionGlobalToVideoPlay(@NonNull VideoModel videoModel,
      @NonNull ExoPlayerModel exoPlayer, @NonNull String videoId) {
    return HomeDirections.actionGlobalToVideoPlay(videoModel, exoPlayer, videoId);
  }

  @NonNull
  public static NavDirections actionGlobalLoginToForgotPassword() {
    return HomeDirections.actionGlobalLoginToForgotPassword();
  }

  @NonNull
  public static NavDirections actionGlobalToFaq() {
    return HomeDirections.actionGlobalToFaq();
  }

  @NonNull
  public static NavDirections actionGlobalToAddCardWebview() {
    return HomeDirections.actionGlobalToAddCardWebview();
  }

  @NonNull
  public static NavDirections actionGlobalToRequestSent() {
    return HomeDirections.actionGlobalToRequestSent();
  }

  @NonNull
  public static HomeDirections.ActionGlobalToHome actionGlobalToHome(@NonNull String feature) {
    return HomeDirections.actionGlobalToHome(feature);
  }

  @NonNull
  public static HomeDirections.ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(
      @NonNull String categoryId) {
    return HomeDirections.actionGlobalToCategoryShelf(categoryId);
  }

  /**
   * Only description may be null; screenTitle and idType are expected to be set.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
      @NonNull String screenTitle, @Nullable String description, @NonNull IdType idType) {
    return HomeDirections.actionGlobalToVideoListDisplay(screenTitle, description, idType);
  }
}
