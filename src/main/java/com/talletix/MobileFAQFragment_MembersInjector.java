/*
 * Fills the view-model factory field of a MobileFAQFragment. injectMembers pulls one factory from
 * the stored provider and hands it to the static setter, which writes the fragment's field with no
 * checks.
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
public final class MobileFAQFragment_MembersInjector implements MembersInjector<MobileFAQFragment> {
  /**
   * Read on every injectMembers call rather than cached, so repeated injections follow the
   * provider's own scoping.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MobileFAQFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MobileFAQFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.talletix.MobileFAQFragment.viewModelFactory")
  public static void injectViewModelFactory(MobileFAQFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
