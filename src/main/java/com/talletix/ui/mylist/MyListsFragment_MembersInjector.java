package com.talletix.ui.mylist;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for MyListsFragment.
 */
public final class MyListsFragment_MembersInjector implements MembersInjector<MyListsFragment> {
}
