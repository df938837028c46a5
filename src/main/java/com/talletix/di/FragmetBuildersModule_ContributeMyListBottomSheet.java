package com.talletix.di;

import com.talletix.ui.mylist.MyListBottomSheet;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger module that only declares the subcomponent used to inject MyListBottomSheet.
 */
@dagger.Module
public abstract class FragmetBuildersModule_ContributeMyListBottomSheet {

    @Subcomponent
    public interface MyListBottomSheetSubcomponent extends AndroidInjector<MyListBottomSheet> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<MyListBottomSheet> {
        }
    }
}
