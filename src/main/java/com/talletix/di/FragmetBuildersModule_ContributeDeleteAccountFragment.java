package com.talletix.di;

import com.talletix.ui.more.DeleteAccountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject DeleteAccountFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeDeleteAccountFragment {

    @Subcomponent
    public interface DeleteAccountFragmentSubcomponent extends AndroidInjector<DeleteAccountFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<DeleteAccountFragment> {
        }
    }
}
