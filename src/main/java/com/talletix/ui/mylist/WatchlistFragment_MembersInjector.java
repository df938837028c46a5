/*
 * Fills the view-model factory field of a WatchlistFragment. injectMembers draws one factory from
 * the stored provider and hands it to the static setter, which assigns the fragment's field with
 * no checks.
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
public final class WatchlistFragment_MembersInjector implements MembersInjector<WatchlistFragment> {
  /**
   * Queried on every injectMembers call, so each injection gets what the provider returns then.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WatchlistFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(WatchlistFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.talletix.ui.mylist.WatchlistFragment.viewModelFactory")
  public static void injectViewModelFactory(WatchlistFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
