/*
 * Assembles a MovieDetailViewModel on demand from sixteen stored providers, asking each for
 * exactly one value per get() call and passing the values to the constructor by position. The
 * constructor only stores the providers, so none of them is asked for anything until get() runs,
 * and each later call asks all sixteen again. Within each group the providers go in suffix order 1
 * to 4, and the groups keep their field order.
 */
package com.talletix.ui.home;

import com.talletix.di.AppModule_GetMovieDetailArgLambdaFactory;
import com.talletix.di.AppModule_GetVideoModelArgLambdaFactory;
import com.talletix.di.AppModule_GoToVideoListDisplayFactory;
import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Builds a MovieDetailViewModel from sixteen arguments: four groups of four providers, in numbered
 * order: video-model argument lambdas, movie-detail argument lambdas, video list navigation and
 * callbacks.
 */
public final class MovieDetailViewModel_Factory implements Factory {
    /**
     * Supplies constructor argument 1 as a Function1; the other three fields of this group fill
     * positions 2 to 4.
     */
    public final AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda1;

    public final AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda2;

    public final AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda3;

    public final AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda4;

    /**
     * Positions 5 to 8 start here; each of these four yields a Function2.
     */
    public final AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda1;

    public final AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda2;

    public final AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda3;

    public final AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda4;

    /**
     * Positions 9 to 12; each yields a Function3, the same type BrowseViewModel_Factory takes from
     * its own video-list provider.
     */
    public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider1;

    public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider2;

    public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider3;

    public final AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider4;

    /**
     * Positions 13 to 16; each yields a Function0, the type MoreViewModel_Factory and
     * SettingsViewModel_Factory also take from this provider class.
     */
    public final AppModule_ProvideCallBackFactory provideCallBackProvider1;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider2;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider3;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider4;

    /**
     * Example of the positional mapping: movieDetailArgLambda3 becomes the seventh constructor
     * argument, because the four video-model values come before it.
     */
    @Override
    public final Object get() {
        // Each call creates a new view model. The casts are unchecked, so a provider whose result
        // is not the expected Function0, Function1, Function2 or Function3 fails here with
        // ClassCastException.
        return new MovieDetailViewModel((Function1) videoModelArgLambda1.get(), (Function1) videoModelArgLambda2.get(), (Function1) videoModelArgLambda3.get(), (Function1) videoModelArgLambda4.get(), (Function2) movieDetailArgLambda1.get(), (Function2) movieDetailArgLambda2.get(), (Function2) movieDetailArgLambda3.get(), (Function2) movieDetailArgLambda4.get(), (Function3) goToVideoListDisplayProvider1.get(), (Function3) goToVideoListDisplayProvider2.get(), (Function3) goToVideoListDisplayProvider3.get(), (Function3) goToVideoListDisplayProvider4.get(), (Function0) provideCallBackProvider1.get(), (Function0) provideCallBackProvider2.get(), (Function0) provideCallBackProvider3.get(), (Function0) provideCallBackProvider4.get());
    }

    /**
     * Parameter order matches both the field order and the argument order in get(). Parameters
     * within a group share one type, so swapping two of them would still compile but would change
     * which lambda the view model receives.
     */
    public MovieDetailViewModel_Factory(AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda1,
                                        AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda2,
                                        AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda3,
                                        AppModule_GetVideoModelArgLambdaFactory videoModelArgLambda4,
                                        AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda1,
                                        AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda2,
                                        AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda3,
                                        AppModule_GetMovieDetailArgLambdaFactory movieDetailArgLambda4,
                                        AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider1,
                                        AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider2,
                                        AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider3,
                                        AppModule_GoToVideoListDisplayFactory goToVideoListDisplayProvider4,
                                        AppModule_ProvideCallBackFactory provideCallBackProvider1,
                                        AppModule_ProvideCallBackFactory provideCallBackProvider2,
                                        AppModule_ProvideCallBackFactory provideCallBackProvider3,
                                        AppModule_ProvideCallBackFactory provideCallBackProvider4) {
        // No assignment is checked for null, so a null provider only surfaces as a
        // NullPointerException when get() dereferences it.
        this.videoModelArgLambda1 = videoModelArgLambda1;
        this.videoModelArgLambda2 = videoModelArgLambda2;
        this.videoModelArgLambda3 = videoModelArgLambda3;
        this.videoModelArgLambda4 = videoModelArgLambda4;
        this.movieDetailArgLambda1 = movieDetailArgLambda1;
        this.movieDetailArgLambda2 = movieDetailArgLambda2;
        this.movieDetailArgLambda3 = movieDetailArgLambda3;
        this.movieDetailArgLambda4 = movieDetailArgLambda4;
        this.goToVideoListDisplayProvider1 = goToVideoListDisplayProvider1;
        this.goToVideoListDisplayProvider2 = goToVideoListDisplayProvider2;
        this.goToVideoListDisplayProvider3 = goToVideoListDisplayProvider3;
        this.goToVideoListDisplayProvider4 = goToVideoListDisplayProvider4;
        this.provideCallBackProvider1 = provideCallBackProvider1;
        this.provideCallBackProvider2 = provideCallBackProvider2;
        this.provideCallBackProvider3 = provideCallBackProvider3;
        this.provideCallBackProvider4 = provideCallBackProvider4;
    }

}
