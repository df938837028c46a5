/*
 * Builds a SearchViewModel from three navigation callbacks, asking each provider for its value
 * again on every get call rather than holding the results.
 */
package com.talletix.ui.search;

import com.talletix.di.AppModule_GoToMovieDetailFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SearchViewModel_Factory implements Factory {
    public final AppModule_GoToMovieDetailFactory movieDetailProvider;

    public final AppModule_GoToVideoListDisplayFactory videoListDisplayProvider;

    public final AppModule_GoToMovieDetailFactory movieDetailSecondaryProvider;

    public SearchViewModel_Factory(AppModule_GoToMovieDetailFactory movieDetailProvider,
            AppModule_GoToVideoListDisplayFactory videoListDisplayProvider,
            AppModule_GoToMovieDetailFactory movieDetailSecondaryProvider) {
        this.movieDetailProvider = movieDetailProvider;
        this.videoListDisplayProvider = videoListDisplayProvider;
        this.movieDetailSecondaryProvider = movieDetailSecondaryProvider;
    }

    @Override
    public final Object get() {
        // The first and third arguments share one provider type, so swapping them would still
        // compile; their order must match SearchViewModel's parameters, and each cast throws
        // ClassCastException if a provider returns a different function type.
        return new SearchViewModel((Function1) movieDetailProvider.get(), (Function3) videoListDisplayProvider.get(), (Function1) movieDetailSecondaryProvider.get());
    }
}
