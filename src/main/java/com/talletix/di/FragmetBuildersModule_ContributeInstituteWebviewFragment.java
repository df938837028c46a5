/*
 * Lets Dagger build an AndroidInjector for an InstituteWebviewFragment from a generated
 * subcomponent.
 */
package com.talletix.di;

import com.talletix.ui.onboarding.pl.InstituteWebviewFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject InstituteWebviewFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeInstituteWebviewFragment {

    @Subcomponent
    public interface InstituteWebviewFragmentSubcomponent extends AndroidInjector<InstituteWebviewFragment> {
        /**
         * The factory's create takes the fragment itself and binds it as an instance inside the
         * subcomponent.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<InstituteWebviewFragment> {
        }
    }
}
