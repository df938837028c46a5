package com.talletix.ui.mylist;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for MyListFragment.
 */
public final class MyListFragment_MembersInjector implements MembersInjector<MyListFragment> {
}
