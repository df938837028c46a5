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
        HomeTabCoordinator homeTabCoordinator = rootTabbarCoordinator.homeTabCoordinator;
        // Two-argument reference to HomeTabCoordinator.goToVideoPlay
        return new AppModule$getMovieDetailArgLambda$1(2, homeTabCoordinator,
                HomeTabCoordinator.class, "goToVideoPlay",
                "goToVideoPlay(Lcom/talletix/models/ExoPlayerModel;Lcom/talletix/models/BaseVideoModel;)V",
                0);
    }
}
