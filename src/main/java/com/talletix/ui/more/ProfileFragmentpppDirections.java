/*
 * Creates navigation directions for this screen. The local action to the find-institute
 * destination is an ActionOnlyNavDirections carrying no arguments. The global activate-institute
 * action is delegated to MoreDirections.
 */
package com.talletix.ui.more;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talletix.MoreDirections;
import com.talletix.R;

public class ProfileFragmentpppDirections {
  private ProfileFragmentpppDirections() {
  }

  @NonNull
  public static NavDirections actionGotoFindInstitute() {
    return new ActionOnlyNavDirections(R.id.action_goto_find_institute);
  }

  @NonNull
  public static NavDirections actionGlobalActivateInstitute() {
    return MoreDirections.actionGlobalActivateInstitute();
  }
}
