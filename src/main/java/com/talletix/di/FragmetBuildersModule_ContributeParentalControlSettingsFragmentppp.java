/*
 * Registers ParentalControlSettingsFragmentppp with Dagger's Android injection. A map entry keyed
 * by that fragment's class holds the subcomponent builder, and the subcomponent it builds fills
 * the fragment's injected members.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.ParentalControlSettingsFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeParentalControlSettingsFragmentppp
            .ParentalControlSettingsFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeParentalControlSettingsFragmentppp {
  /**
   * Private because the module is a holder of declarations only.
   */
  private FragmetBuildersModule_ContributeParentalControlSettingsFragmentppp() {}

  /**
   * Abstract and bodiless: Dagger wires the builder in as the value of this map entry.
   */
  @Binds
  @IntoMap
  @FragmentKey(ParentalControlSettingsFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ParentalControlSettingsFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface ParentalControlSettingsFragmentpppSubcomponent extends AndroidInjector<ParentalControlSettingsFragmentppp> {
    /**
     * Empty, since AndroidInjector.Builder already supplies seeding of the fragment and the build
     * call.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ParentalControlSettingsFragmentppp> {}
  }
}
