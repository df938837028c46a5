package com.talletix.di;

import com.talletix.ui.onboarding.CreateAccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject CreateAccountFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeCreateAccountFragment {

    @Subcomponent
    public interface CreateAccountFragmentSubcomponent extends AndroidInjector<CreateAccountFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CreateAccountFragment> {
        }
    }
}
