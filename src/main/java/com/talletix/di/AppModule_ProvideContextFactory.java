package com.talletix.di;

import dagger.internal.Factory;

/**
 * get() never returns a value; each call throws NullPointerException.
 */
public final class AppModule_ProvideContextFactory implements Factory {

    @Override
    public final Object get() {
        // Always fails; no instance is created here
        throw null;
    }
}
