/*
 * Creates a new OnboardingViewModel on each get call from eleven Function0 callbacks, each pulled
 * from its own AppModule_ProvideCallBackFactory. The constructor only stores the providers.
 * Nothing is resolved until get, which asks every provider in turn and casts each result to
 * Function0.
 */
package com.talletix.ui.onboarding;

import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

public final class OnboardingViewModel_Factory implements Factory {
    /**
     * Fields are listed in text order of their names, so 10 and 11 sit after 1. The constructor
     * and get both use numeric order 1 to 11.
     */
    public final AppModule_ProvideCallBackFactory callBackProvider1;
    public final AppModule_ProvideCallBackFactory callBackProvider10;
    public final AppModule_ProvideCallBackFactory callBackProvider11;
    public final AppModule_ProvideCallBackFactory callBackProvider2;
    public final AppModule_ProvideCallBackFactory callBackProvider3;
    public final AppModule_ProvideCallBackFactory callBackProvider4;
    public final AppModule_ProvideCallBackFactory callBackProvider5;
    public final AppModule_ProvideCallBackFactory callBackProvider6;
    public final AppModule_ProvideCallBackFactory callBackProvider7;
    public final AppModule_ProvideCallBackFactory callBackProvider8;
    public final AppModule_ProvideCallBackFactory callBackProvider9;

    /**
     * Parameter position decides which callback fills which OnboardingViewModel argument. Swapping
     * two arguments of the same type still compiles, but it changes which callback the view model
     * receives where.
     */
    public OnboardingViewModel_Factory(AppModule_ProvideCallBackFactory callBackProvider1, AppModule_ProvideCallBackFactory callBackProvider2, AppModule_ProvideCallBackFactory callBackProvider3, AppModule_ProvideCallBackFactory callBackProvider4, AppModule_ProvideCallBackFactory callBackProvider5, AppModule_ProvideCallBackFactory callBackProvider6, AppModule_ProvideCallBackFactory callBackProvider7, AppModule_ProvideCallBackFactory callBackProvider8, AppModule_ProvideCallBackFactory callBackProvider9, AppModule_ProvideCallBackFactory callBackProvider10, AppModule_ProvideCallBackFactory callBackProvider11) {
        this.callBackProvider1 = callBackProvider1;
        this.callBackProvider2 = callBackProvider2;
        this.callBackProvider3 = callBackProvider3;
        this.callBackProvider4 = callBackProvider4;
        this.callBackProvider5 = callBackProvider5;
        this.callBackProvider6 = callBackProvider6;
        this.callBackProvider7 = callBackProvider7;
        this.callBackProvider8 = callBackProvider8;
        this.callBackProvider9 = callBackProvider9;
        this.callBackProvider10 = callBackProvider10;
        this.callBackProvider11 = callBackProvider11;
    }

    @Override
    public final Object get() {
        // Providers are queried in order 1 to 11 and their results are passed by position. A
        // result that is not a Function0 fails here with a ClassCastException.
        return new OnboardingViewModel((Function0) this.callBackProvider1.get(), (Function0) this.callBackProvider2.get(), (Function0) this.callBackProvider3.get(), (Function0) this.callBackProvider4.get(), (Function0) this.callBackProvider5.get(), (Function0) this.callBackProvider6.get(), (Function0) this.callBackProvider7.get(), (Function0) this.callBackProvider8.get(), (Function0) this.callBackProvider9.get(), (Function0) this.callBackProvider10.get(), (Function0) this.callBackProvider11.get());
    }
}
