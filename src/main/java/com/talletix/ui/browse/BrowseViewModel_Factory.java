/*
 * Builds a new BrowseViewModel on each get() call by taking one value from each of two stored
 * providers and casting them to the Kotlin function types the constructor takes. The providers are
 * final and fixed at construction, so every view model from one factory draws on the same two
 * sources.
 */
package com.talletix.ui.browse;

import com.talletix.di.AppModule_GoToBrowseShelfFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BrowseViewModel_Factory implements Factory {
    public final AppModule_GoToBrowseShelfFactory goToBrowseShelfProvider;

    public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider;

    @Override
    public final Object get() {
        // The browse-shelf value fills the first slot as a Function1 and the video-list value the
        // second as a Function3; a provider yielding another type fails here with
        // ClassCastException.
        return new BrowseViewModel((Function1) goToBrowseShelfProvider.get(), (Function3) goToVideoListDisplayProvider.get());
    }

    public BrowseViewModel_Factory(AppModule_GoToBrowseShelfFactory goToBrowseShelfProvider,
                                   AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider) {
        this.goToBrowseShelfProvider = goToBrowseShelfProvider;
        this.goToVideoListDisplayProvider = goToVideoListDisplayProvider;
    }

}
