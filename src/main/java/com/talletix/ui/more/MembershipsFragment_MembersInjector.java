/*
 * Meets the MembersInjector contract for MembershipsFragment while setting no fields on the
 * instance.
 */
package com.talletix.ui.more;

import dagger.MembersInjector;

public final class MembershipsFragment_MembersInjector implements MembersInjector<MembershipsFragment> {
  @Override
  public void injectMembers(MembershipsFragment instance) {
    // No members to inject.
  }
}
