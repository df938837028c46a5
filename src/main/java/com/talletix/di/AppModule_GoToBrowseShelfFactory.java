package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.BrowseTabCoordinator;
import com.talletix.coordinators.RootTabbarCoordinator;

import dagger.internal.Factory;

public final class AppModule_GoToBrowseShelfFactory implements Factory {

    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        BrowseTabCoordinator browseTabCoordinator = rootTabbarCoordinator.browseTabCoordinator;
        // The leading 1 matches the single TermModel parameter in the descriptor; change both
        // together if goToBrowseShelf's signature changes.
        return new AppModule$goToBrowseShelf$1(1,
                browseTabCoordinator,
                BrowseTabCoordinator.class,
                "goToBrowseShelf",
                "goToBrowseShelf(Lcom/talletix/models/TermModel;)V",
                0);
    }
}
