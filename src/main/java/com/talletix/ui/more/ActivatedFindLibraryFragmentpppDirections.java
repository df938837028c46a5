/*
 * Builds the navigation directions for this screen. The local action to the request-library
 * destination is an ActionOnlyNavDirections with no arguments. The global activate-institute
 * action comes from MoreDirections.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;
import com.talletix.R;

public class ActivatedFindLibraryFragmentpppDirections {
  private ActivatedFindLibraryFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGotoRequestLibrary() {
    return new ActionOnlyNavDirections(R.id.action_goto_request_library);
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
