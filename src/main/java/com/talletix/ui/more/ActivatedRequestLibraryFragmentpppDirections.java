/*
 * Provides only the global activate-institute navigation action for this screen, returning what
 * MoreDirections.actionGlobalActivateInstitute yields without adding arguments.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class ActivatedRequestLibraryFragmentpppDirections {
  private ActivatedRequestLibraryFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
