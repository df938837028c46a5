package com.talletix.di;

import com.talletix.CategoryShelfFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject CategoryShelfFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeCategoryShelfFragment {

    @Subcomponent
    public interface CategoryShelfFragmentSubcomponent extends AndroidInjector<CategoryShelfFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CategoryShelfFragment> {
        }
    }
}
