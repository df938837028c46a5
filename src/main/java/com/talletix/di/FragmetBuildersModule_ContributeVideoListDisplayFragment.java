/*
 * Declares a Dagger subcomponent and nested factory that create an AndroidInjector for
 * VideoListDisplayFragment instances; the module class adds no bindings of its own.
 */
package com.talletix.di;

import com.talletix.VideoListDisplayFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeVideoListDisplayFragment {

    @Subcomponent
    public interface VideoListDisplayFragmentSubcomponent extends AndroidInjector<VideoListDisplayFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<VideoListDisplayFragment> {
        }
    }
}
