/*
 * Lets Dagger's Android support inject LinkRokuFragmentppp. Its subcomponent builder is bound into
 * the fragment-injector map, keyed by the fragment's class.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.LinkRokuFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeLinkRokuFragmentppp.LinkRokuFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeLinkRokuFragmentppp {
  /**
   * Private: the module carries only abstract bindings.
   */
  private FragmetBuildersModule_ContributeLinkRokuFragmentppp() {}

  /**
   * Dagger implements this binding itself, so no body is written.
   */
  @Binds
  @IntoMap
  @FragmentKey(LinkRokuFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LinkRokuFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface LinkRokuFragmentpppSubcomponent extends AndroidInjector<LinkRokuFragmentppp> {
    /**
     * For each injection, the inherited builder creates a new subcomponent for the fragment being
     * injected.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LinkRokuFragmentppp> {}
  }
}
