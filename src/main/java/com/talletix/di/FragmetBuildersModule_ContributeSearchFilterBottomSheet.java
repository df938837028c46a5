/*
 * Declares a Dagger subcomponent whose nested factory builds an AndroidInjector for
 * SearchFilterBottomSheet instances; the module class itself adds no bindings of its own.
 */
package com.talletix.di;

import com.talletix.ui.search.SearchFilterBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeSearchFilterBottomSheet {

    @Subcomponent
    public interface SearchFilterBottomSheetSubcomponent extends AndroidInjector<SearchFilterBottomSheet> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<SearchFilterBottomSheet> {
        }
    }
}
