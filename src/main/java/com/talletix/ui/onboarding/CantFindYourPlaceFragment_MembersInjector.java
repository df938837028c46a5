/*
 * Sets viewModelFactory on the fragment through Dagger's MembersInjector interface. A Provider is
 * captured at construction or by create. Each injectMembers call then pulls one factory and stores
 * it via injectViewModelFactory. Until that call the fragment's field stays unset.
 */
package com.talletix.ui.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CantFindYourPlaceFragment_MembersInjector implements MembersInjector<CantFindYourPlaceFragment> {
  // Kept as a Provider so no factory is produced before a fragment actually needs one.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CantFindYourPlaceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CantFindYourPlaceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CantFindYourPlaceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CantFindYourPlaceFragment instance) {
    // One get() per fragment injected; sharing of the factory across fragments is decided by the
    // provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CantFindYourPlaceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, which requires viewModelFactory to be visible from this package.
    // Injecting twice overwrites the first value.
    instance.viewModelFactory = viewModelFactory;
  }
}
