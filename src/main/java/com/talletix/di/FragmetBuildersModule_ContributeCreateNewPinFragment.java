package com.talletix.di;

import com.talletix.ui.more.CreateNewPinFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject CreateNewPinFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeCreateNewPinFragment {

    @Subcomponent
    public interface CreateNewPinFragmentSubcomponent extends AndroidInjector<CreateNewPinFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CreateNewPinFragment> {
        }
    }
}
