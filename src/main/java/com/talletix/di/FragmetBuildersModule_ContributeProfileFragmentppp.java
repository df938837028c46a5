/*
 * Adds ProfileFragmentppp to the fragments that Dagger's Android support can inject. The entry is
 * keyed by the fragment's class and holds the builder of the nested subcomponent.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.more.ProfileFragmentppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeProfileFragmentppp.ProfileFragmentpppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeProfileFragmentppp {
  /**
   * Has no instances; only the annotations matter.
   */
  private FragmetBuildersModule_ContributeProfileFragmentppp() {}

  /**
   * Dagger passes the builder in unchanged and uses it as the map value.
   */
  @Binds
  @IntoMap
  @FragmentKey(ProfileFragmentppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProfileFragmentpppSubcomponent.Builder builder);

  @Subcomponent
  public interface ProfileFragmentpppSubcomponent extends AndroidInjector<ProfileFragmentppp> {
    /**
     * The seed-then-build behaviour comes entirely from AndroidInjector.Builder.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProfileFragmentppp> {}
  }
}
