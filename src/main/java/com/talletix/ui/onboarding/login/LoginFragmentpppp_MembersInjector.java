/*
 * Sets the fragment's viewModelFactory through Dagger's MembersInjector. A Provider is saved
 * first. Each injectMembers call then draws one factory and writes it to the fragment via
 * injectViewModelFactory. Before that call the field is empty.
 */
package com.talletix.ui.onboarding.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragmentpppp_MembersInjector implements MembersInjector<LoginFragmentpppp> {
  // A Provider rather than a factory, so resolution waits until a fragment is injected.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoginFragmentpppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragmentpppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginFragmentpppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragmentpppp instance) {
    // One get() per injected fragment; the binding decides whether fragments share the factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoginFragmentpppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment, so the field cannot be private in the fragment. Repeated injection
    // overwrites the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
