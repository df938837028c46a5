package com.talletix.di;

import com.talletix.ui.onboarding.landing.GetStartedFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject GetStartedFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeGetStartedFragment {

    @Subcomponent
    public interface GetStartedFragmentSubcomponent extends AndroidInjector<GetStartedFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<GetStartedFragment> {
        }
    }
}
