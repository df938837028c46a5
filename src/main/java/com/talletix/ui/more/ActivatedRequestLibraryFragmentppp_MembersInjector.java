/*
 * Supplies ActivatedRequestLibraryFragmentppp with a ViewModelProvider.Factory via Dagger's
 * MembersInjector. The stored Provider is queried once per injectMembers call, and the factory it
 * returns is handed to injectViewModelFactory, which assigns it to the fragment's field. That
 * static method also serves callers that inject the field without a Provider.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivatedRequestLibraryFragmentppp_MembersInjector implements MembersInjector<ActivatedRequestLibraryFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivatedRequestLibraryFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActivatedRequestLibraryFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ActivatedRequestLibraryFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActivatedRequestLibraryFragmentppp instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ActivatedRequestLibraryFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write means the fragment's viewModelFactory must stay non-private to be
    // reachable from here.
    instance.viewModelFactory = viewModelFactory;
  }
}
