/*
 * Meets the MembersInjector contract for DeleteAccountFragment while setting no fields on the
 * instance.
 */
package com.talletix.ui.more;

import dagger.MembersInjector;

public final class DeleteAccountFragment_MembersInjector implements MembersInjector<DeleteAccountFragment> {
  @Override
  public void injectMembers(DeleteAccountFragment instance) {
    // No members to inject.
  }
}
