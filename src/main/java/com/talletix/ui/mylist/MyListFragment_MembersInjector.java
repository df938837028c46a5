package com.talletix.ui.mylist;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Writes the injected view-model factory into MyListFragment.
 */
public final class MyListFragment_MembersInjector implements MembersInjector<MyListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MyListFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MyListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
