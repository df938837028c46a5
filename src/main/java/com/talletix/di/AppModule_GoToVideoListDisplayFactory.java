package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.RootTabbarCoordinator;
import com.talletix.coordinators.SearchTabCoordinator;

import dagger.internal.Factory;

public final class AppModule_GoToVideoListDisplayFactory implements Factory {
    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        SearchTabCoordinator searchTabCoordinator = rootTabbarCoordinator.searchTabCoordinator;
        // Arity 3 matches the two String parameters and the IdType in the descriptor; the
        // reference is bound to the search tab's coordinator.
        return new AppModule$goToVideoListDisplay$1(3,
                searchTabCoordinator,
                SearchTabCoordinator.class, "goToVideoListDisplay",
                "goToVideoListDisplay(Ljava/lang/String;Ljava/lang/String;Lcom/talletix/utils/IdType;)V",
                0);
    }
}
