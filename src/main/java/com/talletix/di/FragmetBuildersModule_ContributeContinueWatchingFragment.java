/*
 * Lets dagger.android build a member injector for ContinueWatchingFragment through the nested
 * subcomponent and its factory.
 */
package com.talletix.di;

import com.talletix.ui.mylist.ContinueWatchingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject ContinueWatchingFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeContinueWatchingFragment {

    @Subcomponent
    public interface ContinueWatchingFragmentSubcomponent extends AndroidInjector<ContinueWatchingFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ContinueWatchingFragment> {
        }
    }
}
