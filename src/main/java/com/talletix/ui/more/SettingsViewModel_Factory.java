/*
 * Builds a fresh SettingsViewModel on each get() call from two callback providers of the same
 * class, passing their values as Function0 in suffix order 1 then 2. Both parameters share a type,
 * so swapping them compiles but reverses the callbacks.
 */
package com.talletix.ui.more;

import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

public final class SettingsViewModel_Factory implements Factory {
    public final AppModule_ProvideCallBackFactory provideCallBackProvider1;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider2;

    @Override
    public final Object get() {
        return new SettingsViewModel((Function0) provideCallBackProvider1.get(), (Function0) provideCallBackProvider2.get());
    }

    public SettingsViewModel_Factory(AppModule_ProvideCallBackFactory provideCallBackProvider1,
                                     AppModule_ProvideCallBackFactory provideCallBackProvider2) {
        this.provideCallBackProvider1 = provideCallBackProvider1;
        this.provideCallBackProvider2 = provideCallBackProvider2;
    }

}
