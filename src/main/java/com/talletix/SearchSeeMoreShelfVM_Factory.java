/*
 * Builds SearchSeeMoreShelfVM instances by taking one value from each of four stored providers and
 * passing them to the constructor as Kotlin function objects; the providers are fixed at
 * construction and reused on every get call.
 */
package com.talletix;

import com.talletix.di.AppModule_GoToMovieDetailFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;
import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SearchSeeMoreShelfVM_Factory implements Factory {
  public final AppModule_GoToMovieDetailFactory goToMovieDetailProvider;

  /**
   * Same provider type as the field above; the two are kept separate and become the first and
   * second constructor arguments.
   */
  public final AppModule_GoToMovieDetailFactory goToMovieDetailAltProvider;

  public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider;

  public final AppModule_ProvideCallBackFactory provideCallBackProvider;

  public SearchSeeMoreShelfVM_Factory(
      AppModule_GoToMovieDetailFactory goToMovieDetailProvider,
      AppModule_GoToMovieDetailFactory goToMovieDetailAltProvider,
      AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider,
      AppModule_ProvideCallBackFactory provideCallBackProvider) {
    this.goToMovieDetailProvider = goToMovieDetailProvider;
    this.goToMovieDetailAltProvider = goToMovieDetailAltProvider;
    this.goToVideoListDisplayProvider = goToVideoListDisplayProvider;
    this.provideCallBackProvider = provideCallBackProvider;
  }

  @Override
  public final Object get() {
    // A new view model is created on every call; the arguments are positional, so swapping fields
    // changes which function the view model receives.
    return new SearchSeeMoreShelfVM((Function1) goToMovieDetailProvider.get(), (Function1) goToMovieDetailAltProvider.get(), (Function3) goToVideoListDisplayProvider.get(), (Function0) provideCallBackProvider.get());
  }
}
