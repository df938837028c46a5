/*
 * Meets the MembersInjector contract for LinkDeviceFragment while setting no fields on the
 * instance.
 */
package com.talletix.ui.more;

import dagger.MembersInjector;

public final class LinkDeviceFragment_MembersInjector implements MembersInjector<LinkDeviceFragment> {
  @Override
  public void injectMembers(LinkDeviceFragment instance) {
    // No members to inject.
  }
}
