/*
 * Fills the viewModelFactory field of ActivatedFindLibraryFragmentppp under Dagger's
 * MembersInjector contract. The Provider is kept from construction and is read only when
 * injectMembers runs. The static injectViewModelFactory can also be called on its own with a
 * factory the caller already holds.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivatedFindLibraryFragmentppp_MembersInjector implements MembersInjector<ActivatedFindLibraryFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivatedFindLibraryFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivatedFindLibraryFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivatedFindLibraryFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivatedFindLibraryFragmentppp instance) {
    // get() runs on every call, so whether repeated injections share one factory depends on how
    // the Provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivatedFindLibraryFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
