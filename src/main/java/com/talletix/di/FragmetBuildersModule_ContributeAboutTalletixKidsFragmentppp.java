package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.AboutTalletixKidsFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeAboutTalletixKidsFragmentppp
            .AboutTalletixKidsFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeAboutTalletixKidsFragmentppp {
  private FragmetBuildersModule_ContributeAboutTalletixKidsFragmentppp() {}

  /**
   * Keyed by AboutTalletixKidsFragmentppp.class, so injecting that fragment finds this builder by
   * its class. A second binding for the same class would clash as a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(AboutTalletixKidsFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AboutTalletixKidsFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface AboutTalletixKidsFragmentpppSubcomponent extends AndroidInjector<AboutTalletixKidsFragmentppp> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AboutTalletixKidsFragmentppp> {}
  }
}
