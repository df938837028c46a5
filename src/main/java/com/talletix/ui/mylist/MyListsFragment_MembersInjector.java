package com.talletix.ui.mylist;

import dagger.MembersInjector;

/**
 * Sets no member of MyListsFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class MyListsFragment_MembersInjector implements MembersInjector<MyListsFragment> {
    @Override
    public void injectMembers(MyListsFragment instance) {
    }
}
