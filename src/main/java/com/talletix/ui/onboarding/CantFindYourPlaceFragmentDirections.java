/*
 * Static shortcuts to the app-wide navigation actions for this screen. Each call is forwarded with
 * its arguments unchanged and in the same order to the matching HomeDirections method. Nothing is
 * cached and no call order is required. No-argument actions come back as plain NavDirections.
 * Actions that carry arguments, along with home, come back as HomeDirections' typed action
 * classes.
 */
package com.talletix.ui.onboarding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.talletix.HomeDirections;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.BaseVideoModel;
import com.talletix.utils.IdType;

public class CantFindYourPlaceFragmentDirections {
  /**
   * Private so the class is never instantiated; all access goes through the static methods.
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
   * The int videoId is not checked here, so a value such as 0 or -1 is passed to HomeDirections as
   * given.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToMovieDetail actionGlobalToMovieDetail(int videoId) {
    return HomeDirections.actionGlobalToMovieDetail(videoId);
  }

  /**
   * videoModel and exoPlayer are marked non-null, but nothing here enforces it beyond
   * the annotations.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoPlay actionGlobalToVideoPlay(@NonNull BaseVideoModel videoModel,
      @NonNull ExoPlayerModel exoPlayer) {
    return HomeDirections.actionGlobalToVideoPlay(videoModel, exoPlayer);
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
   * Returns the typed HomeDirections.ActionGlobalToHome rather than NavDirections, which leaves
   * that class's own members available to the caller.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToHome actionGlobalToHome() {
    return HomeDirections.actionGlobalToHome();
  }

  /**
   * termId goes through unchanged, and nothing here confirms that a term with that id exists.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToCategoryShelf actionGlobalToCategoryShelf(
      int termId) {
    return HomeDirections.actionGlobalToCategoryShelf(termId);
  }

  /**
   * title is optional, while id and idType are required.
   */
  @NonNull
  public static HomeDirections.ActionGlobalToVideoListDisplay actionGlobalToVideoListDisplay(
      @NonNull String id, @Nullable String title, @NonNull IdType idType) {
    return HomeDirections.actionGlobalToVideoListDisplay(id, title, idType);
  }
}
