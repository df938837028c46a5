/*
 * Declares a Dagger subcomponent with a nested factory that produces an AndroidInjector for
 * WatchlistFragment; the module class contributes no bindings itself.
 */
package com.talletix.di;

import com.talletix.ui.mylist.WatchlistFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeWatchlistFragment {

    @Subcomponent
    public interface WatchlistFragmentSubcomponent extends AndroidInjector<WatchlistFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<WatchlistFragment> {
        }
    }
}
