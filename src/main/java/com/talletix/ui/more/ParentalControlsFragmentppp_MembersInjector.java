/*
 * Injects the view-model factory into ParentalControlsFragmentppp through Dagger's
 * MembersInjector. A Provider kept from construction is asked for a factory on each injectMembers
 * call. The static injectViewModelFactory then assigns it to the fragment's field.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParentalControlsFragmentppp_MembersInjector implements MembersInjector<ParentalControlsFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ParentalControlsFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ParentalControlsFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ParentalControlsFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ParentalControlsFragmentppp instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ParentalControlsFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment requires the fragment's viewModelFactory to be visible from this package,
    // so it cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}
