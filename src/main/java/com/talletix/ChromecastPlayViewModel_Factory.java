/*
 * Dagger factory for ChromecastPlayViewModel, which needs no dependencies; create returns one
 * shared factory, and get builds a new view model on every call.
 */
package com.talletix;

import dagger.internal.Factory;

public final class ChromecastPlayViewModel_Factory implements Factory {
    public static ChromecastPlayViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new ChromecastPlayViewModel();
    }

    /**
     * Holder class idiom: the JVM creates INSTANCE when InstanceHolder is first initialized, which
     * happens on first access such as the first create call.
     */
    public static final class InstanceHolder {
        public static final ChromecastPlayViewModel_Factory INSTANCE = new ChromecastPlayViewModel_Factory();
    }
}
