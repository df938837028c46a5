package com.talletix.di;

import com.talletix.ui.onboarding.login.LoginFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject LoginFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeLoginFragment {

    @Subcomponent
    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<LoginFragment> {
        }
    }
}
