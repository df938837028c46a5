package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.HomeTabCoordinator;
import com.talletix.coordinators.RootTabbarCoordinator;

import dagger.internal.Factory;

public final class AppModule_GetMovieDetailArgLambdaFactory implements Factory {
    @Override
    public final Object get() {
        // Read on every call, not cached, so the application instance and its root and home
        // coordinators must already exist when this runs.
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        HomeTabCoordinator homeTabCoordinator = rootTabbarCoordinator.getHomeTabCoordinator();
        // Two-argument (exoPlayer, video) callback to HomeTabCoordinator.navigateToVideoPlay
        return new MovieDetailArgLambda(homeTabCoordinator);
    }
}
