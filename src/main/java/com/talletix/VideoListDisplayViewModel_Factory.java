/*
 * Builds VideoListDisplayViewModel instances from four stored providers, all of type
 * AppModule_GoToMovieDetailFactory; each get call takes one value from every provider and casts it
 * to a one-argument Kotlin function.
 */
package com.talletix;

import com.talletix.di.AppModule_GoToMovieDetailFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

public final class VideoListDisplayViewModel_Factory implements Factory {
  public final AppModule_GoToMovieDetailFactory movieDetailNavigatorProvider;

  public final AppModule_GoToMovieDetailFactory videoListNavigatorProvider;

  public final AppModule_GoToMovieDetailFactory trailerNavigatorProvider;

  public final AppModule_GoToMovieDetailFactory categoryNavigatorProvider;

  public VideoListDisplayViewModel_Factory(
      AppModule_GoToMovieDetailFactory movieDetailNavigatorProvider,
      AppModule_GoToMovieDetailFactory videoListNavigatorProvider,
      AppModule_GoToMovieDetailFactory trailerNavigatorProvider,
      AppModule_GoToMovieDetailFactory categoryNavigatorProvider) {
    this.movieDetailNavigatorProvider = movieDetailNavigatorProvider;
    this.videoListNavigatorProvider = videoListNavigatorProvider;
    this.trailerNavigatorProvider = trailerNavigatorProvider;
    this.categoryNavigatorProvider = categoryNavigatorProvider;
  }

  @Override
  public final Object get() {
    // The values are positional and the fields share one type, so type checking cannot catch two
    // of them being swapped; a new view model is built on each call.
    return new VideoListDisplayViewModel((Function1) movieDetailNavigatorProvider.get(), (Function1) videoListNavigatorProvider.get(), (Function1) trailerNavigatorProvider.get(), (Function1) categoryNavigatorProvider.get());
  }
}
