package com.talletix;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoPlayFragment_MembersInjector implements MembersInjector<VideoPlayFragment> {
  /**
   * Assigns directly to the fragment field, so that field must stay non-private and keep this
   * name.
   */
  @InjectedFieldSignature("com.talletix.VideoPlayFragment.viewModelFactory")
  public static void injectViewModelFactory(VideoPlayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
