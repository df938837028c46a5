/*
 * Dagger factory that builds a BrowseShelfViewModel from four providers, two of the movie-detail
 * type, one video-list provider and one callback provider. Each get call reads all four and
 * constructs a new view model from Kotlin functions of arity 1, 1, 3 and 0.
 */
package com.talletix;

import com.talletix.di.AppModule_GoToMovieDetailFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;
import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BrowseShelfViewModel_Factory implements Factory {
    public final AppModule_GoToMovieDetailFactory goToMovieDetailFactory;

    /**
     * Distinct field of the same type as the first, passed as the second constructor argument.
     */
    public final AppModule_GoToMovieDetailFactory goToMovieDetailSecondFactory;

    public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayFactory;

    public final AppModule_ProvideCallBackFactory provideCallBackFactory;

    public BrowseShelfViewModel_Factory(AppModule_GoToMovieDetailFactory goToMovieDetailFactory,
            AppModule_GoToMovieDetailFactory goToMovieDetailSecondFactory, AppModule_GoToVideoListDisplayFactory goToVideoListDisplayFactory, AppModule_ProvideCallBackFactory provideCallBackFactory) {
        this.goToMovieDetailFactory = goToMovieDetailFactory;
        this.goToMovieDetailSecondFactory = goToMovieDetailSecondFactory;
        this.goToVideoListDisplayFactory = goToVideoListDisplayFactory;
        this.provideCallBackFactory = provideCallBackFactory;
    }

    @Override
    public final Object get() {
        // A new view model per call; the casts to Function1, Function3 and Function0 must match
        // what each provider returns or a ClassCastException results.
        return new BrowseShelfViewModel((Function1) goToMovieDetailFactory.get(), (Function1) goToMovieDetailSecondFactory.get(), (Function3) goToVideoListDisplayFactory.get(), (Function0) provideCallBackFactory.get());
    }

}
