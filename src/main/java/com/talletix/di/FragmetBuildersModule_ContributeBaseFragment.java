package com.talletix.di;

import com.talletix.ui.home.BaseFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject BaseFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeBaseFragment {

    @Subcomponent
    public interface BaseFragmentSubcomponent extends AndroidInjector<BaseFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<BaseFragment> {
        }
    }
}
