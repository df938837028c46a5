package com.talletix.ui.search;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    @Override
    public void injectMembers(SearchFragment instance) {
    }
}
