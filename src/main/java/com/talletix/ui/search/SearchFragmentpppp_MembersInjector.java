/*
 * Dagger members injector for SearchFragmentpppp. On each injectMembers call it asks the Provider
 * it holds for a ViewModelProvider.Factory. The static injectViewModelFactory then writes that
 * factory into the fragment's viewModelFactory field.
 */
package com.talletix.ui.search;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragmentpppp_MembersInjector implements MembersInjector<SearchFragmentpppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SearchFragmentpppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchFragmentpppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SearchFragmentpppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragmentpppp instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SearchFragmentpppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the field cannot be private. It stays unset until injection
    // runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
