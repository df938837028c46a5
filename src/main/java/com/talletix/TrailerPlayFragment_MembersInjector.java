/*
 * Implements the injector interface for TrailerPlayFragment, and injectMembers leaves the instance
 * unchanged.
 */
package com.talletix;

import dagger.MembersInjector;

public final class TrailerPlayFragment_MembersInjector implements MembersInjector<TrailerPlayFragment> {
  @Override
  public void injectMembers(TrailerPlayFragment instance) {
  }
}
