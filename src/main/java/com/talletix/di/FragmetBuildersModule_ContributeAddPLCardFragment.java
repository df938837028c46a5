package com.talletix.di;

import com.talletix.ui.onboarding.pl.AddPLCardFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject AddPLCardFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeAddPLCardFragment {

    @Subcomponent
    public interface AddPLCardFragmentSubcomponent extends AndroidInjector<AddPLCardFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<AddPLCardFragment> {
        }
    }
}
