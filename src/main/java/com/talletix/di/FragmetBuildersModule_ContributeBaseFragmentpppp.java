/*
 * Lets Dagger's Android support inject BaseFragmentpppp. The builder of the subcomponent is bound
 * into the fragment-injector map under BaseFragmentpppp's class, and that subcomponent injects the
 * fragment.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.home.BaseFragmentpppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeBaseFragmentpppp.BaseFragmentppppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeBaseFragmentpppp {
  private FragmetBuildersModule_ContributeBaseFragmentpppp() {}

  /**
   * Abstract binding: Dagger generates the code that puts the builder in the map, and no method
   * body runs.
   */
  @Binds
  @IntoMap
  @FragmentKey(BaseFragmentpppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseFragmentppppSubcomponent.Builder builder);

  @Subcomponent
  public interface BaseFragmentppppSubcomponent extends AndroidInjector<BaseFragmentpppp> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseFragmentpppp> {}
  }
}
