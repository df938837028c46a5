/*
 * Declares the injector type that Dagger's Android support uses for FindPLSearchBarFragment, with
 * Dagger generating the code behind it.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.pl.FindPLSearchBarFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject FindPLSearchBarFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeFindPLSearchBarFragment {

    @Subcomponent
    public interface FindPLSearchBarFragmentSubcomponent extends AndroidInjector<FindPLSearchBarFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FindPLSearchBarFragment> {
        }
    }
}
