/*
 * Declares a Dagger subcomponent whose nested factory builds an AndroidInjector for
 * VideoPlayedErrorFragment instances; the abstract module itself declares no further bindings.
 */
package com.talletix.di;

import unnamed.VideoPlayedErrorFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeVideoPlayedErrorFragment {

    @Subcomponent
    public interface VideoPlayedErrorFragmentSubcomponent extends AndroidInjector<VideoPlayedErrorFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<VideoPlayedErrorFragment> {
        }
    }
}
