package com.talletix.ui.mylist;

import dagger.internal.Factory;

public final class WatchlistViewModel_Factory implements Factory {
    /**
     * Class-init holder: the single shared factory is built on the first create call.
     */
    public static final class InstanceHolder {
        public static final WatchlistViewModel_Factory instance = new WatchlistViewModel_Factory();
    }

    @Override
    public final Object get() {
        // Returns a new view model on every call; nothing is cached here.
        return new WatchlistViewModel();
    }

    public static WatchlistViewModel_Factory create() {
        return InstanceHolder.instance;
    }
}
