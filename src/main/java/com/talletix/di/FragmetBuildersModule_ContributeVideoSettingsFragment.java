/*
 * Dagger module declaring a subcomponent whose Factory builds an AndroidInjector for
 * VideoSettingsFragment instances. The private constructor prevents the module from being
 * instantiated.
 */
package com.talletix.di;

import com.talletix.VideoSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeVideoSettingsFragment {
  private FragmetBuildersModule_ContributeVideoSettingsFragment() {}

  @Subcomponent
  public interface VideoSettingsFragmentSubcomponent extends AndroidInjector<VideoSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoSettingsFragment> {}
  }
}
