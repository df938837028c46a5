package com.talletix.di;

import com.talletix.TalletixApplication;
import com.talletix.coordinators.BrowseTabCoordinator;
import com.talletix.coordinators.RootTabbarCoordinator;

import dagger.internal.Factory;

public final class AppModule_GoToMovieDetailFactory implements Factory {

    @Override
    public final Object get() {
        RootTabbarCoordinator rootTabbarCoordinator = TalletixApplication.Companion.getInstance().rootTabbarCoordinator;
        BrowseTabCoordinator browseTabCoordinator = rootTabbarCoordinator.browseTabCoordinator;
        // Arity 1 matches the single int parameter in "(I)V"; keep both in step with
        // goToMovieDetail's signature.
        return new AppModule$goToMovieDetail$1(1,
                browseTabCoordinator,
                BrowseTabCoordinator.class,"goToMovieDetail",
                "goToMovieDetail(I)V",
                0);
    }
}
