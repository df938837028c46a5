package com.talletix.di;

import com.talletix.ui.onboarding.pl.FindPLFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject FindPLFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeFindPLFragment {

    @Subcomponent
    public interface FindPLFragmentSubcomponent extends AndroidInjector<FindPLFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FindPLFragment> {
        }
    }
}
