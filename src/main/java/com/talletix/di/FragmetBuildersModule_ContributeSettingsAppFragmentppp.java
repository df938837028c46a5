/*
 * Registers SettingsAppFragmentppp with Dagger's Android support. The nested subcomponent's
 * builder is bound into the fragment-injector map under the fragment's class, and the built
 * subcomponent injects the fragment.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.SettingsAppFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeSettingsAppFragmentppp.SettingsAppFragmentpppSubcomponent
            .class
)
public abstract class FragmetBuildersModule_ContributeSettingsAppFragmentppp {
  /**
   * Never constructed; the module exists only for its declarations.
   */
  private FragmetBuildersModule_ContributeSettingsAppFragmentppp() {}

  /**
   * No body is needed: Dagger stores the supplied builder as the map value.
   */
  @Binds
  @IntoMap
  @FragmentKey(SettingsAppFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SettingsAppFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface SettingsAppFragmentpppSubcomponent extends AndroidInjector<SettingsAppFragmentppp> {
    /**
     * The inherited methods seed the fragment instance and then build the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsAppFragmentppp> {}
  }
}
