/*
 * Supplies the global activate-institute navigation action by forwarding to MoreDirections; it has
 * no fields and a private constructor.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class VideoQualityFragmentpppDirections {
  private VideoQualityFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
