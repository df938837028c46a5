package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.RootTabbarCoordinator;
import com.talletix.coordinators.SearchTabCoordinator;

import dagger.internal.Factory;

public final class AppModule_GoToVideoListDisplayFactory implements Factory {
    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        SearchTabCoordinator searchTabCoordinator = rootTabbarCoordinator.getSearchTabCoordinator();
        // The (id, title, idType) callback is bound to the search tab's coordinator.
        return new GoToVideoListDisplayLambda(searchTabCoordinator);
    }
}
