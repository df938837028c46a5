package com.talletix.di;

import com.talletix.ui.onboarding.edu.AddEDUFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject AddEDUFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeAddEDUFragment {

    @Subcomponent
    public interface AddEDUFragmentSubcomponent extends AndroidInjector<AddEDUFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<AddEDUFragment> {
        }
    }
}
