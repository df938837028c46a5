/*
 * Exposes the global activate-institute navigation action by delegating to MoreDirections; the
 * private constructor keeps the class static-only.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class AboutTalletixKidsFragmentpppDirections {
  private AboutTalletixKidsFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
