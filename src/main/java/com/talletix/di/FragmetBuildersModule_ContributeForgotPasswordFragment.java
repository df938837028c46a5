/*
 * Gives Dagger the injector type for ForgotPasswordFragment, with the implementation generated at
 * build time.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.login.ForgotPasswordFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject ForgotPasswordFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeForgotPasswordFragment {

    @Subcomponent
    public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ForgotPasswordFragment> {
        }
    }
}
