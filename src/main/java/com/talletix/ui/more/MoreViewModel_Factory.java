/*
 * Builds a new MoreViewModel on every get() call from four callback providers. Each provider is
 * asked once per call and its value is cast to a no-argument Kotlin function. The constructor only
 * stores the providers, and the four values reach the view model in suffix order 1 to 4.
 */
package com.talletix.ui.more;

import com.talletix.di.AppModule_ProvideCallBackFactory;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

public final class MoreViewModel_Factory implements Factory {
    public final AppModule_ProvideCallBackFactory provideCallBackProvider1;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider2;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider3;

    public final AppModule_ProvideCallBackFactory provideCallBackProvider4;

    @Override
    public final Object get() {
        // All four providers share one class, so the compiler cannot catch a swapped position; the
        // field suffix alone decides which callback lands in which constructor slot.
        return new MoreViewModel((Function0) provideCallBackProvider1.get(), (Function0) provideCallBackProvider2.get(), (Function0) provideCallBackProvider3.get(), (Function0) provideCallBackProvider4.get());
    }

    public MoreViewModel_Factory(AppModule_ProvideCallBackFactory provideCallBackProvider1,
                                 AppModule_ProvideCallBackFactory provideCallBackProvider2,
                                 AppModule_ProvideCallBackFactory provideCallBackProvider3,
                                 AppModule_ProvideCallBackFactory provideCallBackProvider4) {
        this.provideCallBackProvider1 = provideCallBackProvider1;
        this.provideCallBackProvider2 = provideCallBackProvider2;
        this.provideCallBackProvider3 = provideCallBackProvider3;
        this.provideCallBackProvider4 = provideCallBackProvider4;
    }

}
