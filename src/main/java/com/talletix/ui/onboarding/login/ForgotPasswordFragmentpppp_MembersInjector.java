/*
 * Sets the fragment's viewModelFactory from a stored Provider, following Dagger's MembersInjector
 * contract. create or the constructor keeps the provider. injectMembers then obtains a factory and
 * passes it to injectViewModelFactory, which writes the field. The fragment has no factory before
 * this runs.
 */
package com.talletix.ui.onboarding.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragmentpppp_MembersInjector implements MembersInjector<ForgotPasswordFragmentpppp> {
  // Stored unresolved, so a factory is fetched only at injection time.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ForgotPasswordFragmentpppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragmentpppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ForgotPasswordFragmentpppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragmentpppp instance) {
    // Calls get() once for each fragment, so whether the factory is shared follows from the
    // provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ForgotPasswordFragmentpppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must be reachable from this package. A second
    // call replaces the first factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
