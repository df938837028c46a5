package com.talletix.di;

import com.talletix.ui.more.MoreFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject MoreFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeMoreFragment {

    @Subcomponent
    public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MoreFragment> {
        }
    }
}
