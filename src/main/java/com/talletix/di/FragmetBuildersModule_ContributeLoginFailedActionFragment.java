/*
 * Declares the injector that Dagger generates and uses to fill a LoginFailedActionFragment's
 * @Inject members.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.login.LoginFailedActionFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject LoginFailedActionFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeLoginFailedActionFragment {

    /**
     * No modules are listed, so every binding it needs must come from the parent component.
     */
    @Subcomponent
    public interface LoginFailedActionFragmentSubcomponent extends AndroidInjector<LoginFailedActionFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<LoginFailedActionFragment> {
        }
    }
}
