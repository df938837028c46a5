/*
 * Dagger module declaring a subcomponent whose Factory builds an AndroidInjector for
 * VideoQualityFragment instances. The private constructor prevents the module from being
 * instantiated.
 */
package com.talletix.di;

import com.talletix.ui.more.VideoQualityFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeVideoQualityFragment {
  private FragmetBuildersModule_ContributeVideoQualityFragment() {}

  @Subcomponent
  public interface VideoQualityFragmentSubcomponent extends AndroidInjector<VideoQualityFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VideoQualityFragment> {}
  }
}
