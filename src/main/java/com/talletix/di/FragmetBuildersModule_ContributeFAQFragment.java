package com.talletix.di;

import com.talletix.ui.onboarding.landing.FAQFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeFAQFragment {
  private FragmetBuildersModule_ContributeFAQFragment() {
  }

  /**
   * Subcomponent that injects FAQFragment. Its Factory builds one injector per fragment instance.
   */
  @Subcomponent
  public interface FAQFragmentSubcomponent extends AndroidInjector<FAQFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FAQFragment> {
    }
  }
}
