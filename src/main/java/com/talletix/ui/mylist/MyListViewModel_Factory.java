/*
 * Builds a new MyListViewModel on every get call, handing it the Function1 that the stored
 * AppModule_GoToMovieDetailFactory yields at that moment.
 */
package com.talletix.ui.mylist;

import com.talletix.di.AppModule_GoToMovieDetailFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

public final class MyListViewModel_Factory implements Factory {
    public final AppModule_GoToMovieDetailFactory goToMovieDetailFactory;

    public MyListViewModel_Factory(AppModule_GoToMovieDetailFactory goToMovieDetailFactory) {
        this.goToMovieDetailFactory = goToMovieDetailFactory;
    }

    @Override
    public final Object get() {
        // The provider is asked anew on each call, and its result is cast to Function1.
        return new MyListViewModel((Function1) this.goToMovieDetailFactory.get());
    }
}
