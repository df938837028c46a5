/*
 * Static shortcuts to the app-wide navigation actions, each forwarding to the same-named
 * HomeDirections method with the arguments unchanged and in the same order. No state is held, so
 * calls can come in any order. Here the video, home and category actions take String arguments,
 * and video playback also needs a videoId. Every action that takes arguments returns a
 * HomeDirections action type, while the rest return NavDirections.
 */
package com.talletix.ui.onboarding.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.HomeDirections;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;

public class ForgotPasswordFragmentppppDirections {
  /**
   * Private to prevent instances; only the static methods are meant to be used.
   */
  private ForgotPasswordFragmentppppDirections() {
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
   * videoId may be null and is handed to HomeDirections as is, with no default substituted here.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToMovieDetail actionGlobalToMovieDetail(@Nullable String videoId) {
    return HomeDirections.actionGlobalToMovieDetail(videoId);
  }

  /**
   * All three arguments are marked non-null and passed on in the same order. The annotations only
   * warn, and nothing here rejects a null.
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

  /**
   * feature is required by the annotation and is forwarded without any check of its value.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToHome actionGlobalToHome(@NonNull String feature) {
    return HomeDirections.actionGlobalToHome(feature);
  }

  /**
   * categoryId is passed through as a String, and an empty string is not rejected here.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(
      @NonNull String categoryId) {
    return HomeDirections.actionGlobalToCategoryShelf(categoryId);
  }

  /**
   * Arguments are forwarded positionally, so screenTitle, description and idType reach
   * HomeDirections in that order. Only description may be null.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
      @NonNull String screenTitle, @Nullable String description, @NonNull IdType idType) {
    return HomeDirections.actionGlobalToVideoListDisplay(screenTitle, description, idType);
  }
}
