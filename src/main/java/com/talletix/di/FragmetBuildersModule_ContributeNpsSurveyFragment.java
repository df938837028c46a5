package com.talletix.di;

import com.talletix.ui.more.NpsSurveyFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject NpsSurveyFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeNpsSurveyFragment {

    @Subcomponent
    public interface NpsSurveyFragmentSubcomponent extends AndroidInjector<NpsSurveyFragment> {
        /**
         * Dagger generates the factory implementation from this empty interface.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<NpsSurveyFragment> {
        }
    }
}
