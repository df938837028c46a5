package com.talletix.di;

import dagger.Subcomponent;

@dagger.Module
public abstract class AndroidBindingModule_ContributesAnActivity$app {

    /**
     * Same RootTabbarActivity injector as ActivityBuildersModule's subcomponent, joined to it:
     * DaggerAppComponent's one implementation serves both names.
     */
    @Subcomponent
    public interface RootTabbarActivitySubcomponent
            extends ActivityBuildersModule_ContributeRootTabbarActivity.RootTabbarActivitySubcomponent {

        @Subcomponent.Factory
        interface Factory extends ActivityBuildersModule_ContributeRootTabbarActivity.RootTabbarActivitySubcomponent.Factory {}
    }
}
