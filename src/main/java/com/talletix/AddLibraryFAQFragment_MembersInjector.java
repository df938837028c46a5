/*
 * Sets the view-model factory field of an AddLibraryFAQFragment from a Dagger provider.
 * injectMembers asks the provider for a factory on each call and passes it to the static setter,
 * which assigns the fragment's field directly.
 */
package com.talletix;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AddLibraryFAQFragment_MembersInjector implements MembersInjector<AddLibraryFAQFragment> {
  /**
   * Queried once per injectMembers call, so each injection receives whatever the provider returns
   * at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddLibraryFAQFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AddLibraryFAQFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.talletix.AddLibraryFAQFragment.viewModelFactory")
  public static void injectViewModelFactory(AddLibraryFAQFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
