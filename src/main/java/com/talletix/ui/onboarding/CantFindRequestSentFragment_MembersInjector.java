/*
 * Sets the fragment's viewModelFactory field from a Provider through Dagger's MembersInjector
 * contract. The constructor or create stores the provider. injectMembers then takes one factory
 * from it and passes it to injectViewModelFactory, which assigns the field directly. The fragment
 * has no factory until injectMembers runs.
 */
package com.talletix.ui.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CantFindRequestSentFragment_MembersInjector implements MembersInjector<CantFindRequestSentFragment> {
  // Held rather than resolved up front, so the factory is fetched only when a fragment is
  // injected.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CantFindRequestSentFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CantFindRequestSentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CantFindRequestSentFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CantFindRequestSentFragment instance) {
    // get() runs once per injected fragment, so whether fragments share one factory depends on how
    // the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CantFindRequestSentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so viewModelFactory must not be private in the fragment. A later call
    // replaces any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
