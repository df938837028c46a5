/*
 * Registers an injector factory for FAQFragment with dagger.android. The module lists its
 * subcomponent, and the binding below puts that subcomponent's Factory into a map keyed by the
 * fragment's class.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.landing.FAQFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmetBuildersModule_ContributeFAQFragment.FAQFragmentSubcomponent.class)
public abstract class FragmetBuildersModule_ContributeFAQFragment {
  private FragmetBuildersModule_ContributeFAQFragment() {
  }

  /**
   * Keyed by FAQFragment.class, so a dispatching injector finds this factory from the fragment's
   * runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(FAQFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FAQFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FAQFragmentSubcomponent extends AndroidInjector<FAQFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FAQFragment> {
    }
  }
}
