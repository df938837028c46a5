/*
 * Adds ActivatedRequestLibraryFragmentppp to the fragments Dagger's Android support can inject.
 * The map entry keyed by its class yields the subcomponent builder, and the subcomponent does the
 * field injection.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.ActivatedRequestLibraryFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeActivatedRequestLibraryFragmentppp
            .ActivatedRequestLibraryFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeActivatedRequestLibraryFragmentppp {
  private FragmetBuildersModule_ContributeActivatedRequestLibraryFragmentppp() {}

  /**
   * Lookup goes by the fragment's runtime class, so a subclass of
   * ActivatedRequestLibraryFragmentppp would not match this entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(ActivatedRequestLibraryFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ActivatedRequestLibraryFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface ActivatedRequestLibraryFragmentpppSubcomponent extends AndroidInjector<ActivatedRequestLibraryFragmentppp> {
    /**
     * Empty body: the inherited builder seeds the fragment instance and then builds, and Dagger
     * implements both steps for this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ActivatedRequestLibraryFragmentppp> {}
  }
}
