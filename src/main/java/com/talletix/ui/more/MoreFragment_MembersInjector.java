/*
 * Meets the MembersInjector contract for MoreFragment while injecting nothing into it.
 */
package com.talletix.ui.more;

import dagger.MembersInjector;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  @Override
  public void injectMembers(MoreFragment instance) {
    // No members to inject.
  }
}
