package com.talletix.di;

import com.talletix.ui.onboarding.landing.LandingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject LandingFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeLandingFragment {

    @Subcomponent
    public interface LandingFragmentSubcomponent extends AndroidInjector<LandingFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<LandingFragment> {
        }
    }
}
