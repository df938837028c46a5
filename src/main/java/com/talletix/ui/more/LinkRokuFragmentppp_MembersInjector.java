/*
 * Sets LinkRokuFragmentppp's viewModelFactory field using Dagger's MembersInjector interface. The
 * constructor or create keeps a Provider, and injectMembers reads it each time it runs. The
 * factory then goes to the static injectViewModelFactory, which assigns the field directly, so
 * that field cannot be private.
 */
package com.talletix.ui.more;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkRokuFragmentppp_MembersInjector implements MembersInjector<LinkRokuFragmentppp> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LinkRokuFragmentppp_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LinkRokuFragmentppp> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LinkRokuFragmentppp_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinkRokuFragmentppp instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LinkRokuFragmentppp instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
