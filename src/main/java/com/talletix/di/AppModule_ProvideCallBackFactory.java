package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.MoreTabCoordinator;
import com.talletix.coordinators.RootTabbarCoordinator;

import dagger.internal.Factory;

public final class AppModule_ProvideCallBackFactory implements Factory {
    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        MoreTabCoordinator moreTabCoordinator = rootTabbarCoordinator.getMoreTabCoordinator();
        // No-argument callback; bound to whichever coordinator is current at this call.
        return new ProvideCallBackLambda(moreTabCoordinator);
    }
}
