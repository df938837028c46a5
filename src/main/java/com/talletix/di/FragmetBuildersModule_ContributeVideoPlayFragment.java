package com.talletix.di;

import com.talletix.VideoPlayFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Declares the subcomponent that injects VideoPlayFragment; its Factory builds one injector per
 * fragment instance passed in.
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
  public interface VideoPlayFragmentSubcomponent extends AndroidInjector<VideoPlayFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoPlayFragment> {}
  }
}
