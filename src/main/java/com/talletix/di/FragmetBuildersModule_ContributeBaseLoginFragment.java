package com.talletix.di;

import com.talletix.ui.onboarding.BaseLoginFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject BaseLoginFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeBaseLoginFragment {

    @Subcomponent
    public interface BaseLoginFragmentSubcomponent extends AndroidInjector<BaseLoginFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BaseLoginFragment> {
        }
    }
}
