/*
 * Holds no state and offers a single static method that forwards to MoreDirections for the global
 * activate-institute navigation action.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class ParentalControlSettingsFragmentpppDirections {
  private ParentalControlSettingsFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
