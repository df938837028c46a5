/*
 * Meets the MembersInjector contract for ParentalControlsFragment while setting no fields on the
 * instance.
 */
package com.talletix.ui.more;

import dagger.MembersInjector;

public final class ParentalControlsFragment_MembersInjector implements MembersInjector<ParentalControlsFragment> {
  @Override
  public void injectMembers(ParentalControlsFragment instance) {
    // No members to inject.
  }
}
