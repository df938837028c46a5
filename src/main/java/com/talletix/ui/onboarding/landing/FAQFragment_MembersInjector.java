/*
 * Sets the view-model factory field of a FAQFragment from a Dagger provider. injectMembers asks
 * the provider for a factory and passes it to the static setter, which writes the fragment's field
 * directly.
 */
package com.talletix.ui.onboarding.landing;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FAQFragment_MembersInjector implements MembersInjector<FAQFragment> {
  /**
   * Read fresh on each injectMembers call rather than stored, so sharing follows the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FAQFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FAQFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.talletix.ui.onboarding.landing.FAQFragment.viewModelFactory")
  public static void injectViewModelFactory(FAQFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
