/*
 * Dagger members injector for VideoListBaseFragment. The static injectViewModelFactory assigns the
 * given ViewModelProvider.Factory straight to the fragment's viewModelFactory field, replacing any
 * earlier value and storing null if null is passed. injectMembers performs no assignments.
 */
package com.talletix;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoListBaseFragment_MembersInjector implements MembersInjector<VideoListBaseFragment> {
  @InjectedFieldSignature("com.talletix.VideoListBaseFragment.viewModelFactory")
  public static void injectViewModelFactory(VideoListBaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(VideoListBaseFragment instance) {
    // DaggerAppComponent writes the injected fields itself; nothing is set here.
  }
}
