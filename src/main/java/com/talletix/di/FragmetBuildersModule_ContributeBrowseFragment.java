package com.talletix.di;

import com.talletix.ui.browse.BrowseFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject BrowseFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeBrowseFragment {

    @Subcomponent
    public interface BrowseFragmentSubcomponent extends AndroidInjector<BrowseFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BrowseFragment> {
        }
    }
}
