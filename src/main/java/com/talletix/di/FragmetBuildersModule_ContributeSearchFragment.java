/*
 * Declares a Dagger subcomponent with a nested factory that creates an AndroidInjector for
 * SearchFragment; the module itself contributes no bindings.
 */
package com.talletix.di;

import com.talletix.ui.search.SearchFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeSearchFragment {

    @Subcomponent
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<SearchFragment> {
        }
    }
}
