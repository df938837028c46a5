package com.talletix.ui.mylist;

import dagger.MembersInjector;

/**
 * Sets no member of MyListFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class MyListFragment_MembersInjector implements MembersInjector<MyListFragment> {
    @Override
    public void injectMembers(MyListFragment instance) {
    }
}
