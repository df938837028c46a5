/*
 * Lets dagger.android build a member injector for AddCardWebviewFragment through the nested
 * subcomponent and its factory.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.pl.AddCardWebviewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject AddCardWebviewFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeAddCardWebviewFragment {

    @Subcomponent
    public interface AddCardWebviewFragmentSubcomponent extends AndroidInjector<AddCardWebviewFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<AddCardWebviewFragment> {
        }
    }
}
