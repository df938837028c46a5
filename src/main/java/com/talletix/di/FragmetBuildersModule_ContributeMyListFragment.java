package com.talletix.di;

import com.talletix.ui.mylist.MyListsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject MyListsFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeMyListFragment {

    @Subcomponent
    public interface MyListsFragmentSubcomponent extends AndroidInjector<MyListsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MyListsFragment> {
        }
    }
}
