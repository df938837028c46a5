/*
 * Declares a Dagger subcomponent whose nested factory yields an AndroidInjector for
 * SplashViewFragment; the abstract module class itself declares no bindings.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.landing.SplashViewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeSplashViewFragment {

    @Subcomponent
    public interface SplashViewFragmentSubcomponent extends AndroidInjector<SplashViewFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<SplashViewFragment> {
        }
    }
}
