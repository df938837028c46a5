/*
 * Delegates its sole navigation action, the global activate-institute route, to MoreDirections; no
 * instance can be made.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class LinkRokuFragmentpppDirections {
  private LinkRokuFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
