/*
 * Makes CantFindRequestSentFragment injectable through Dagger's Android support. It keys its map
 * entry with @ClassKey, and that entry holds the builder of the subcomponent declared below.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.onboarding.CantFindRequestSentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeCantFindRequestSentFragment
            .CantFindRequestSentFragmentSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeCantFindRequestSentFragment {
  /**
   * Keeps the class from being instantiated; Dagger needs only the annotations.
   */
  private FragmetBuildersModule_ContributeCantFindRequestSentFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CantFindRequestSentFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CantFindRequestSentFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CantFindRequestSentFragmentSubcomponent extends AndroidInjector<CantFindRequestSentFragment> {
    /**
     * The body is empty because AndroidInjector.Builder already provides the seed-then-build
     * steps.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CantFindRequestSentFragment> {}
  }
}
