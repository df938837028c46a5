/*
 * Dagger members injector for PlayerFragment whose work is done by the static
 * injectViewModelFactory, which writes straight into the fragment's viewModelFactory field.
 */
package com.talletix;

import androidx.lifecycle.ViewModelProvider;

import com.talletix.ui.player.PlayerFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoPlayFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  /**
   * Sets no fields, so the factory must be supplied through injectViewModelFactory.
   */
  @Override
  public void injectMembers(PlayerFragment instance) {
  }

  @InjectedFieldSignature("com.talletix.ui.player.PlayerFragment.viewModelFactory")
  public static void injectViewModelFactory(PlayerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
