/*
 * Creates navigation directions for this settings screen: three local actions, to video quality,
 * parental control settings and about-kids settings. The global activate-institute action is
 * delegated to MoreDirections.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;
import com.talletix.R;

public class SettingsAppFragmentpppDirections {
  private SettingsAppFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGotoVideoQuality() {
    return new ActionOnlyNavDirections(R.id.action_goto_video_quality);
  }

  @NonNull
  public static NavDirections actionGotoParentalControlSetting() {
    return new ActionOnlyNavDirections(R.id.action_goto_parental_control_setting);
  }

  @NonNull
  public static NavDirections actionGotoAboutKidsSetting() {
    return new ActionOnlyNavDirections(R.id.action_goto_about_kids_setting);
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
