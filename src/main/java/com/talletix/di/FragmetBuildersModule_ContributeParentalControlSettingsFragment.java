/*
 * Declares the injector type that Dagger generates for ParentalControlSettingsFragment, used to
 * fill its @Inject members.
 */
package com.talletix.di;

import com.talletix.ui.more.ParentalControlSettingsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject ParentalControlSettingsFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeParentalControlSettingsFragment {

    /**
     * It adds no modules, so the bindings the fragment needs must be present in the parent
     * component.
     */
    @Subcomponent
    public interface ParentalControlSettingsFragmentSubcomponent extends AndroidInjector<ParentalControlSettingsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ParentalControlSettingsFragment> {
        }
    }
}
