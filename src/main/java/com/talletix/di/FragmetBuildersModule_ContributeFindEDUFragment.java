package com.talletix.di;

import com.talletix.ui.onboarding.edu.FindEDUFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject FindEDUFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeFindEDUFragment {

    @Subcomponent
    public interface FindEDUFragmentSubcomponent extends AndroidInjector<FindEDUFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FindEDUFragment> {
        }
    }
}
