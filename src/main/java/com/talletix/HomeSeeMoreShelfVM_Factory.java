/*
 * Supplies HomeSeeMoreShelfVM instances for dependency injection through Dagger's Factory
 * interface. The constructor keeps four providers. Each get call reads all four and builds a new
 * view model from their values, cast to Kotlin function types taking one, one, three and zero
 * parameters.
 */
package com.talletix;

import com.talletix.di.AppModule_GoToMovieDetailFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;
import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeSeeMoreShelfVM_Factory implements Factory {
  public final AppModule_GoToMovieDetailFactory goToMovieDetail;

  /**
   * This field has the same provider type as goToMovieDetail. Only the order of constructor
   * arguments decides which value fills the view model's first or second function parameter.
   */
  public final AppModule_GoToMovieDetailFactory goToMovieDetailAlt;

  public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplay;

  public final AppModule_ProvideCallBackFactory provideCallBack;

  public HomeSeeMoreShelfVM_Factory(
      AppModule_GoToMovieDetailFactory goToMovieDetail,
      AppModule_GoToMovieDetailFactory goToMovieDetailAlt,
      AppModule_GoToVideoListDisplayFactory goToVideoListDisplay,
      AppModule_ProvideCallBackFactory provideCallBack) {
    this.goToMovieDetail = goToMovieDetail;
    this.goToMovieDetailAlt = goToMovieDetailAlt;
    this.goToVideoListDisplay = goToVideoListDisplay;
    this.provideCallBack = provideCallBack;
  }

  @Override
  public final Object get() {
    return new HomeSeeMoreShelfVM(
        (Function1) goToMovieDetail.get(),
        (Function1) goToMovieDetailAlt.get(),
        (Function3) goToVideoListDisplay.get(),
        (Function0) provideCallBack.get());
  }
}
