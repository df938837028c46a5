package com.talletix.di;

import com.talletix.ui.more.DebugMenuFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject DebugMenuFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeDebugMenuFragment {

    @Subcomponent
    public interface DebugMenuFragmentSubcomponent extends AndroidInjector<DebugMenuFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DebugMenuFragment> {
        }
    }
}
