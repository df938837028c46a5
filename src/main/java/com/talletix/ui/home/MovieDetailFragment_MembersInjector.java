/*
 * Meets the MembersInjector contract for MovieDetailFragment while leaving the instance untouched.
 */
package com.talletix.ui.home;

import dagger.MembersInjector;

public final class MovieDetailFragment_MembersInjector implements MembersInjector<MovieDetailFragment> {
  @Override
  public void injectMembers(MovieDetailFragment instance) {
    // No members to inject.
  }
}
