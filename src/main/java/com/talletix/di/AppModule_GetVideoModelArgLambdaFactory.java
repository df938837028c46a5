package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.RootTabbarCoordinator;

import dagger.internal.Factory;

public final class AppModule_GetVideoModelArgLambdaFactory implements Factory {
    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        // Builds a fresh instance on every call; nothing is shared. One-argument (VideoModel)
        // callback that opens the trailer from the home tab.
        return new ViewModelFactoryCreate26(rootTabbarCoordinator.getHomeTabCoordinator());
    }
}
