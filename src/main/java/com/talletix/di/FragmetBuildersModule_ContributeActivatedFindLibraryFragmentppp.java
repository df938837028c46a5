/*
 * Lets Dagger's Android support inject ActivatedFindLibraryFragmentppp. The subcomponent builder
 * is bound into the fragment-injector map under that fragment's class, and the subcomponent it
 * builds fills in the fragment's injected fields.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.ActivatedFindLibraryFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeActivatedFindLibraryFragmentppp
            .ActivatedFindLibraryFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeActivatedFindLibraryFragmentppp {
  /**
   * Private because the module only declares bindings and is never constructed.
   */
  private FragmetBuildersModule_ContributeActivatedFindLibraryFragmentppp() {}

  /**
   * Has no body: Dagger passes the builder through as the map value, widened to
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(ActivatedFindLibraryFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ActivatedFindLibraryFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface ActivatedFindLibraryFragmentpppSubcomponent extends AndroidInjector<ActivatedFindLibraryFragmentppp> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ActivatedFindLibraryFragmentppp> {}
  }
}
