/*
 * Returns the global activate-institute navigation directions for this screen by forwarding to
 * MoreDirections; the class cannot be instantiated.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class ParentalControlsFragmentpppDirections {
  private ParentalControlsFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
