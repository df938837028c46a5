package com.talletix.di;

import com.talletix.RootTabbarActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class AndroidBindingModule_ContributesAnActivity$app {

    /**
     * Same RootTabbarActivity injector as the other module's subcomponent, declared separately
     * here.
     */
    @Subcomponent
    public interface RootTabbarActivitySubcomponent extends AndroidInjector<RootTabbarActivity> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RootTabbarActivity> {}
    }
}
