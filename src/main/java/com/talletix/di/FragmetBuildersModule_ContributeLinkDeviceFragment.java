package com.talletix.di;

import com.talletix.ui.more.LinkDeviceFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject LinkDeviceFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeLinkDeviceFragment {

    @Subcomponent
    public interface LinkDeviceFragmentSubcomponent extends AndroidInjector<LinkDeviceFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<LinkDeviceFragment> {
        }
    }
}
