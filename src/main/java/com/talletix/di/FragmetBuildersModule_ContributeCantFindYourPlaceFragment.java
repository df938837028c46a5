/*
 * Registers CantFindYourPlaceFragment for Dagger's Android injection. A @ClassKey entry maps the
 * fragment's class to the builder of the nested subcomponent, which performs the injection.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.onboarding.CantFindYourPlaceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeCantFindYourPlaceFragment
            .CantFindYourPlaceFragmentSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeCantFindYourPlaceFragment {
  /**
   * Private because Dagger never creates the module and only reads its declarations.
   */
  private FragmetBuildersModule_ContributeCantFindYourPlaceFragment() {}

  /**
   * Dagger hands in the subcomponent's builder and uses it as the map value.
   */
  @Binds
  @IntoMap
  @ClassKey(CantFindYourPlaceFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CantFindYourPlaceFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CantFindYourPlaceFragmentSubcomponent extends AndroidInjector<CantFindYourPlaceFragment> {
    /**
     * Dagger generates this builder's implementation when it generates the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CantFindYourPlaceFragment> {}
  }
}
