/*
 * Gives Dagger the injector type for ParentalControlsFragment, with its implementation generated
 * at build time.
 */
package com.talletix.di;

import com.talletix.ui.more.ParentalControlsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject ParentalControlsFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeParentalControlsFragment {

    /**
     * Lists no modules, so it can only inject what the parent component binds.
     */
    @Subcomponent
    public interface ParentalControlsFragmentSubcomponent extends AndroidInjector<ParentalControlsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ParentalControlsFragment> {
        }
    }
}
