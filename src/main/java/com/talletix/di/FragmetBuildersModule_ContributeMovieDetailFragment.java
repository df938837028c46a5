package com.talletix.di;

import com.talletix.ui.home.MovieDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject MovieDetailFragment.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeMovieDetailFragment {

    @Subcomponent
    public interface MovieDetailFragmentSubcomponent extends AndroidInjector<MovieDetailFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MovieDetailFragment> {
        }
    }
}
