/*
 * Dagger's provider for ViewModelFactory: each get builds a new ViewModelFactory around the
 * class-keyed provider map.
 */
package com.talletix.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds ViewModelFactory from the class-keyed map of view-model providers.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider;

    public ViewModelFactory_Factory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersProvider) {
        this.providersProvider = providersProvider;
    }

    @Override
    public ViewModelFactory get() {
        // The map is fetched from its provider at each call, not once when this factory is
        // constructed.
        return new ViewModelFactory(providersProvider.get());
    }
}
