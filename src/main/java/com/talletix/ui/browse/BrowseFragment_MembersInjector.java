/*
 * Meets the MembersInjector contract for BrowseFragment while injecting nothing, since the method
 * body is empty.
 */
package com.talletix.ui.browse;

import dagger.MembersInjector;

public final class BrowseFragment_MembersInjector implements MembersInjector<BrowseFragment> {
  @Override
  public void injectMembers(BrowseFragment instance) {
    // No members to inject.
  }
}
