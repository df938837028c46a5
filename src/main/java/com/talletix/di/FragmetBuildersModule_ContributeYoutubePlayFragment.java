/*
 * Declares a Dagger subcomponent whose nested factory creates an AndroidInjector for
 * TrailerPlayFragment, despite the module's name; the module adds no bindings.
 */
package com.talletix.di;

import com.talletix.TrailerPlayFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeYoutubePlayFragment {

    @Subcomponent
    public interface TrailerPlayFragmentSubcomponent extends AndroidInjector<TrailerPlayFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<TrailerPlayFragment> {
        }
    }
}
