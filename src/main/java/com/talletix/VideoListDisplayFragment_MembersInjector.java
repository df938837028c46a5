/*
 * Implements the injector interface for VideoListDisplayFragment, and injectMembers leaves the
 * instance unchanged.
 */
package com.talletix;

import dagger.MembersInjector;

public final class VideoListDisplayFragment_MembersInjector implements MembersInjector<VideoListDisplayFragment> {
  @Override
  public void injectMembers(VideoListDisplayFragment instance) {
  }
}
