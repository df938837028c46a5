package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.BrowseTabCoordinator;
import com.talletix.coordinators.RootTabbarCoordinator;

import dagger.internal.Factory;

public final class AppModule_GoToBrowseShelfFactory implements Factory {

    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        BrowseTabCoordinator browseTabCoordinator = rootTabbarCoordinator.getBrowseTabCoordinator();
        // One-argument (TermModel) callback to BrowseTabCoordinator.navigateToBrowseShelves
        return new GoToBrowseShelfLambda(browseTabCoordinator);
    }
}
