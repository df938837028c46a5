package com.talletix.di;

import dagger.internal.Factory;

import unnamed.VideoModelArgLambda;

public final class AppModule_GetVideoModelArgLambdaFactory implements Factory {
    @Override
    public final Object get() {
        // Builds a fresh instance on every call; nothing is shared.
        return new VideoModelArgLambda(2);
    }
}
