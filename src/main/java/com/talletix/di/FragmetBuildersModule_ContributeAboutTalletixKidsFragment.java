/*
 * Lets dagger.android build a member injector for AboutTalletixKidsFragment through the nested
 * subcomponent and its factory.
 */
package com.talletix.di;

import com.talletix.ui.more.AboutTalletixKidsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject AboutTalletixKidsFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeAboutTalletixKidsFragment {

    @Subcomponent
    public interface AboutTalletixKidsFragmentSubcomponent extends AndroidInjector<AboutTalletixKidsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<AboutTalletixKidsFragment> {
        }
    }
}
