/*
 * Sets the view-model factory field of a ContinueWatchingFragment from a Dagger provider.
 * injectMembers fetches a factory from the provider on each call and passes it to the static
 * setter, which writes the fragment's field directly.
 */
package com.talletix.ui.mylist;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ContinueWatchingFragment_MembersInjector implements MembersInjector<ContinueWatchingFragment> {
  /**
   * Not cached here; each injectMembers call asks it again, so instance sharing depends on the
   * provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContinueWatchingFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ContinueWatchingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.talletix.ui.mylist.ContinueWatchingFragment.viewModelFactory")
  public static void injectViewModelFactory(ContinueWatchingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
