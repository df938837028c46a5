/*
 * Makes LoginFragmentpppp injectable by Dagger's Android support. The fragment's class keys a map
 * entry that holds the builder of the subcomponent declared below.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.onboarding.login.LoginFragmentpppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeLoginFragmentpppp.LoginFragmentppppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeLoginFragmentpppp {
  /**
   * Never constructed; Dagger reads only the annotations.
   */
  private FragmetBuildersModule_ContributeLoginFragmentpppp() {}

  /**
   * The entry is found by exact class, so only LoginFragmentpppp itself uses this builder.
   */
  @Binds
  @IntoMap
  @FragmentKey(LoginFragmentpppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(LoginFragmentppppSubcomponent.Builder builder);

  @Subcomponent
  public interface LoginFragmentppppSubcomponent extends AndroidInjector<LoginFragmentpppp> {
    /**
     * The inherited seed-and-build steps are all this builder needs.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginFragmentpppp> {}
  }
}
