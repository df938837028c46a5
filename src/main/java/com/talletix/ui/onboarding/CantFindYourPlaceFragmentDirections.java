package com.talletix.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.HomeDirections;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;

/**
 * Each method delegates to the matching HomeDirections action, which keeps the global routes
 * identical across onboarding screens. Nothing is validated here.
 */
public class CantFindYourPlaceFragmentDirections {
  /**
   * Not instantiable; use the static methods.
   */
  private CantFindYourPlaceFragmentDirections() {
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
   * A null videoId is allowed and forwarded as is to the movie detail action.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToMovieDetail actionGlobalToMovieDetail(@Nullable String videoId) {
    return HomeDirections.actionGlobalToMovieDetail(videoId);
  }

  /**
   * videoModel, exoPlayer and videoId are all marked non-null, but nothing here enforces it beyond
   * the annotations.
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
   * description is optional, while screenTitle and idType are required.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
      @NonNull String screenTitle, @Nullable String description, @NonNull IdType idType) {
    return HomeDirections.actionGlobalToVideoListDisplay(screenTitle, description, idType);
  }
}
