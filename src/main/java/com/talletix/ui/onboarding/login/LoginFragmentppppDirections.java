/*
 * Static shortcuts to the app-wide navigation actions, each handing its call to the same-named
 * HomeDirections method with the arguments unchanged. No state is involved and the methods are
 * independent of call order. Here the video, home and category actions take Strings, and playback
 * also takes a videoId. Every action with arguments returns its HomeDirections action type, while
 * the others return NavDirections.
 */
package com.talletix.ui.onboarding.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.HomeDirections;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.IdType;

public class LoginFragmentppppDirections {
  /**
   * Private so the class cannot be instantiated and is used only statically.
   */
  private LoginFragmentppppDirections() {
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
   * A null videoId is allowed and reaches HomeDirections unchanged.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToMovieDetail actionGlobalToMovieDetail(@Nullable String videoId) {
    return HomeDirections.actionGlobalToMovieDetail(videoId);
  }

  /**
   * videoItem, exoPlayer and videoId are forwarded in that order. Their non-null markings are
   * warnings only and are not enforced here.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoPlay actionGlobalToVideoPlay(@NonNull VideoModel videoItem,
      @NonNull ExoPlayerModel exoPlayer, @NonNull String videoId) {
    return HomeDirections.actionGlobalToVideoPlay(videoItem, exoPlayer, videoId);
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
   * feature is forwarded without validation; only the annotation says it must not be null.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToHome actionGlobalToHome(@NonNull String feature) {
    return HomeDirections.actionGlobalToHome(feature);
  }

  /**
   * categoryId goes through as given, and an empty value is not filtered.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(
      @NonNull String categoryId) {
    return HomeDirections.actionGlobalToCategoryShelf(categoryId);
  }

  /**
   * screenTitle, description and idType are passed positionally in the same order, and only
   * description is allowed to be null.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
      @NonNull String screenTitle, @Nullable String description, @NonNull IdType idType) {
    return HomeDirections.actionGlobalToVideoListDisplay(screenTitle, description, idType);
  }
}
