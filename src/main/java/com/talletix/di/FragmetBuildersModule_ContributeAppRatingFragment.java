package com.talletix.di;

import com.talletix.AppRatingFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject AppRatingFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeAppRatingFragment {

    @Subcomponent
    public interface AppRatingFragmentSubcomponent extends AndroidInjector<AppRatingFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<AppRatingFragment> {
        }
    }
}
