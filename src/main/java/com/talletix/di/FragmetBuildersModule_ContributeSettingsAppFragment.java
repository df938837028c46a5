/*
 * Declares a Dagger subcomponent and its factory so dagger.android can create an AndroidInjector
 * for SettingsAppFragment; the module holds no bindings itself.
 */
package com.talletix.di;

import com.talletix.ui.more.SettingsAppFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeSettingsAppFragment {

    @Subcomponent
    public interface SettingsAppFragmentSubcomponent extends AndroidInjector<SettingsAppFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<SettingsAppFragment> {
        }
    }
}
