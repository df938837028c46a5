/*
 * Injects a ViewModelProvider.Factory into ActivatedAddLibraryFragmentppp through Dagger's
 * MembersInjector interface. The constructor, or create, stores a Provider. Each injectMembers
 * call asks that Provider for a factory and passes it to the static injectViewModelFactory, which
 * writes the fragment's field.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivatedAddLibraryFragmentppp_MembersInjector implements MembersInjector<ActivatedAddLibraryFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivatedAddLibraryFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivatedAddLibraryFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivatedAddLibraryFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivatedAddLibraryFragmentppp instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivatedAddLibraryFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Because the field is assigned directly, viewModelFactory in the fragment must not be private
    // or this line stops compiling.
    instance.viewModelFactory = viewModelFactory;
  }
}
