/*
 * Dagger module declaring a subcomponent for MobileFAQFragment; its Factory produces an
 * AndroidInjector that fills that fragment's injected members.
 */
package com.talletix.di;

import com.talletix.MobileFAQFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeMobileFAQFragment {
  private FragmetBuildersModule_ContributeMobileFAQFragment() {
  }

  @Subcomponent
  public interface MobileFAQFragmentSubcomponent extends AndroidInjector<MobileFAQFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MobileFAQFragment> {
    }
  }
}
