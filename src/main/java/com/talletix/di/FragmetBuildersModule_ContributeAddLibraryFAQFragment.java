/*
 * Dagger module declaring a subcomponent for AddLibraryFAQFragment; its Factory produces an
 * AndroidInjector that fills that fragment's injected members.
 */
package com.talletix.di;

import com.talletix.AddLibraryFAQFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module
public abstract class FragmetBuildersModule_ContributeAddLibraryFAQFragment {
  private FragmetBuildersModule_ContributeAddLibraryFAQFragment() {
  }

  @Subcomponent
  public interface AddLibraryFAQFragmentSubcomponent extends AndroidInjector<AddLibraryFAQFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddLibraryFAQFragment> {
    }
  }
}
