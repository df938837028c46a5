/*
 * Declares a Dagger module whose subcomponent injects RootTabbarActivity, with a factory through
 * which dagger.android creates that injector.
 */
package com.talletix.di;

import com.talletix.RootTabbarActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class ActivityBuildersModule_ContributeRootTabbarActivity {

    @Subcomponent
    public interface RootTabbarActivitySubcomponent extends AndroidInjector<RootTabbarActivity> {

        /**
         * The factory's create takes the activity instance and returns its injector.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RootTabbarActivity> {}
    }
}
