package com.talletix.ui.mylist;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Writes the injected view-model factory into MyListsFragment.
 */
public final class MyListsFragment_MembersInjector implements MembersInjector<MyListsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyListsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MyListsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyListsFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
