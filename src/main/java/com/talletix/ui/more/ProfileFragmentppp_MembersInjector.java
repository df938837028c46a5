/*
 * Assigns a ViewModelProvider.Factory to ProfileFragmentppp's viewModelFactory field under
 * Dagger's MembersInjector contract. injectMembers pulls a factory from the stored Provider each
 * time it is called and delegates to the static injectViewModelFactory. That static method writes
 * the field and can be used alone with an existing factory.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragmentppp_MembersInjector implements MembersInjector<ProfileFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProfileFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentppp instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
