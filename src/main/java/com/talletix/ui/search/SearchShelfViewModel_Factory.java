/*
 * Builds a SearchShelfViewModel from four injected providers, one for each function the view model
 * takes. The constructor only stores the providers, so nothing is resolved until get is called.
 * Each get call asks every provider for its value, casts it to the Kotlin function type the view
 * model expects, and passes the four values in constructor order.
 */
package com.talletix.ui.search;

import com.talletix.di.AppModule_GoToMovieDetailFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;
import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchShelfViewModel_Factory implements Factory {
  public final AppModule_GoToMovieDetailFactory goToMovieDetail;

  /**
   * Has the same type as goToMovieDetail but supplies the view model's second one-argument
   * function.
   */
  public final AppModule_GoToMovieDetailFactory goToMovieDetailAlt;

  public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplay;

  public final AppModule_ProvideCallBackFactory provideCallBack;

  public SearchShelfViewModel_Factory(AppModule_GoToMovieDetailFactory goToMovieDetail,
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
    // These casts assume each provider returns the matching Kotlin function type, and a mismatch
    // throws ClassCastException here.
    Function1 goToMovieDetailFunction = (Function1) goToMovieDetail.get();
    Function1 goToMovieDetailAltFunction = (Function1) goToMovieDetailAlt.get();
    Function3 goToVideoListDisplayFunction = (Function3) goToVideoListDisplay.get();
    Function0 callBackFunction = (Function0) provideCallBack.get();
    return new SearchShelfViewModel(goToMovieDetailFunction, goToMovieDetailAltFunction,
        goToVideoListDisplayFunction, callBackFunction);
  }
}
