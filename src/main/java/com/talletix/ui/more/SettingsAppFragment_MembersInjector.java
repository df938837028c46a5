/*
 * Meets the MembersInjector contract for SettingsAppFragment while setting no fields on the
 * instance.
 */
package com.talletix.ui.more;

import dagger.MembersInjector;

public final class SettingsAppFragment_MembersInjector implements MembersInjector<SettingsAppFragment> {
  @Override
  public void injectMembers(SettingsAppFragment instance) {
    // No members to inject.
  }
}
