/*
 * Makes AppRatingFragmentpppp injectable through Dagger's Android support. The builder for the
 * nested subcomponent is placed in the fragment-injector map under the fragment's class.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.AppRatingFragmentpppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeAppRatingFragmentpppp
            .AppRatingFragmentppppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeAppRatingFragmentpppp {
  private FragmetBuildersModule_ContributeAppRatingFragmentpppp() {}

  /**
   * Dagger supplies the builder and stores it unchanged as the map value, because it already is an
   * AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(AppRatingFragmentpppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AppRatingFragmentppppSubcomponent.Builder builder);

  @Subcomponent
  public interface AppRatingFragmentppppSubcomponent extends AndroidInjector<AppRatingFragmentpppp> {
    /**
     * Inherits creation from AndroidInjector.Builder: the fragment is seeded first, then the
     * subcomponent is built.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AppRatingFragmentpppp> {}
  }
}
