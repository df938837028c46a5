/*
 * Returns a new PlayerViewModel on each get call, while create hands out one shared factory held
 * in a nested class that the JVM initializes on first use.
 */
package com.talletix.ui.player;

import dagger.internal.Factory;

public final class PlayerViewModel_Factory implements Factory {

    @Override
    public final Object get() {
        return new PlayerViewModel();
    }

    public static PlayerViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final PlayerViewModel_Factory INSTANCE = new PlayerViewModel_Factory();
    }
}
