/*
 * Returns the global activate-institute directions by calling MoreDirections and holds no state;
 * the private constructor prevents instantiation.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;

public class ActivatedAddLibraryFragmentpppDirections {
  private ActivatedAddLibraryFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
