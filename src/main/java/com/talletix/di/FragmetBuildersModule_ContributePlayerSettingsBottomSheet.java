/*
 * Declares the injector that Dagger generates to fill a PlayerSettingsBottomSheet's @Inject
 * members.
 */
package com.talletix.di;

import com.talletix.ui.player.PlayerSettingsBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject PlayerSettingsBottomSheet.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributePlayerSettingsBottomSheet {

    @Subcomponent
    public interface PlayerSettingsBottomSheetSubcomponent extends AndroidInjector<PlayerSettingsBottomSheet> {
        /**
         * The factory's create takes the bottom sheet and binds it as an instance in the
         * subcomponent.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<PlayerSettingsBottomSheet> {
        }
    }
}
