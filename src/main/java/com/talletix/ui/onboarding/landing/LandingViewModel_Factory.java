/*
 * Creates a new LandingViewModel on each get call from four Function0 callbacks. Each callback
 * comes from its own stored AppModule_ProvideCallBackFactory, which is only resolved when get
 * runs.
 */
package com.talletix.ui.onboarding.landing;

import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

public final class LandingViewModel_Factory implements Factory {
    public final AppModule_ProvideCallBackFactory callBackProvider1;
    public final AppModule_ProvideCallBackFactory callBackProvider2;
    public final AppModule_ProvideCallBackFactory callBackProvider3;
    public final AppModule_ProvideCallBackFactory callBackProvider4;

    public LandingViewModel_Factory(AppModule_ProvideCallBackFactory callBackProvider1, AppModule_ProvideCallBackFactory callBackProvider2, AppModule_ProvideCallBackFactory callBackProvider3, AppModule_ProvideCallBackFactory callBackProvider4) {
        this.callBackProvider1 = callBackProvider1;
        this.callBackProvider2 = callBackProvider2;
        this.callBackProvider3 = callBackProvider3;
        this.callBackProvider4 = callBackProvider4;
    }

    @Override
    public final Object get() {
        // Callbacks go to the view model by position 1 to 4. Each provider is asked once per call,
        // and its result is cast to Function0.
        return new LandingViewModel((Function0) this.callBackProvider1.get(), (Function0) this.callBackProvider2.get(), (Function0) this.callBackProvider3.get(), (Function0) this.callBackProvider4.get());
    }
}
