/*
 * Supplies Dagger with a Kotlin function from String to Unit by asking AppModule's goToMovieList
 * for it. The get, provideInstance and proxyGoToMovieList methods only pass the call along, so
 * nothing is cached and every request reaches the module again.
 */
package com.talletix.di;

import dagger.internal.Factory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class AppModule_GoToMovieListFactory implements Factory<Function1<String, Unit>> {
  private final AppModule module;

  public AppModule_GoToMovieListFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public Function1<String, Unit> get() {
    return provideInstance(this.module);
  }

  @Nullable
  public static Function1<String, Unit> provideInstance(AppModule module) {
    return proxyGoToMovieList(module);
  }

  public static AppModule_GoToMovieListFactory create(AppModule module) {
    return new AppModule_GoToMovieListFactory(module);
  }

  @Nullable
  public static Function1<String, Unit> proxyGoToMovieList(AppModule instance) {
    // The result is marked @Nullable, so callers of get must accept a null function.
    return instance.goToMovieList();
  }
}
