/*
 * Adds ForgotPasswordFragmentpppp to the fragment-injector map of Dagger's Android support. The
 * entry is keyed by the fragment's class and holds the builder for the subcomponent that injects
 * it.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.onboarding.login.ForgotPasswordFragmentpppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeForgotPasswordFragmentpppp
            .ForgotPasswordFragmentppppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeForgotPasswordFragmentpppp {
  /**
   * No instances are ever made of this module.
   */
  private FragmetBuildersModule_ContributeForgotPasswordFragmentpppp() {}

  /**
   * The map value is typed AndroidInjector.Factory, which the subcomponent builder satisfies
   * through AndroidInjector.Builder.
   */
  @Binds
  @IntoMap
  @FragmentKey(ForgotPasswordFragmentpppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ForgotPasswordFragmentppppSubcomponent.Builder builder);

  @Subcomponent
  public interface ForgotPasswordFragmentppppSubcomponent extends AndroidInjector<ForgotPasswordFragmentpppp> {
    /**
     * The inherited builder seeds the fragment instance before it builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ForgotPasswordFragmentpppp> {}
  }
}
