/*
 * Makes SearchFragmentpppp injectable through Dagger's Android support. The fragment's class keys
 * a map entry that holds the builder for the subcomponent declared below.
 */
package com.talletix.di;

import androidx.fragment.app.Fragment;

import com.talletix.ui.search.SearchFragmentpppp;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents =
        FragmetBuildersModule_ContributeSearchFragmentpppp.SearchFragmentppppSubcomponent.class
)
public abstract class FragmetBuildersModule_ContributeSearchFragmentpppp {
  /**
   * Private so the module cannot be instantiated.
   */
  private FragmetBuildersModule_ContributeSearchFragmentpppp() {}

  /**
   * Dagger generates the code behind this abstract binding into the fragment-injector map.
   */
  @Binds
  @IntoMap
  @FragmentKey(SearchFragmentpppp.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SearchFragmentppppSubcomponent.Builder builder);

  @Subcomponent
  public interface SearchFragmentppppSubcomponent extends AndroidInjector<SearchFragmentpppp> {
    /**
     * The builder is empty because the inherited AndroidInjector.Builder covers creation.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchFragmentpppp> {}
  }
}
