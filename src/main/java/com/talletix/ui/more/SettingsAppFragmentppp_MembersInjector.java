/*
 * Provides SettingsAppFragmentppp's viewModelFactory through Dagger's MembersInjector interface.
 * The Provider passed to the constructor or create is read on every injectMembers call. The result
 * is passed to injectViewModelFactory, which writes the fragment's non-private field directly.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsAppFragmentppp_MembersInjector implements MembersInjector<SettingsAppFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SettingsAppFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SettingsAppFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SettingsAppFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsAppFragmentppp instance) {
    // Whether successive injections get the same factory depends on the Provider's scope, because
    // get() is called anew here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SettingsAppFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
