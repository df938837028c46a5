package com.talletix.di;

import com.talletix.ui.player.PlayerFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects the video-play screen, PlayerFragment; its Factory builds
 * one injector per fragment instance passed in.
 */
@Module(
    subcomponents = {
        FragmetBuildersModule_ContributeVideoPlayFragment.VideoPlayFragmentSubcomponent.class
    }
)
public abstract class FragmetBuildersModule_ContributeVideoPlayFragment {
  private FragmetBuildersModule_ContributeVideoPlayFragment() {
  }

  @Subcomponent
  public interface VideoPlayFragmentSubcomponent extends AndroidInjector<PlayerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PlayerFragment> {}
  }
}
