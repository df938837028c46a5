package com.talletix.ui.search;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class SearchFilterBottomSheet_MembersInjector implements
		MembersInjector<SearchFilterBottomSheet> {
    @Override
    public void injectMembers(SearchFilterBottomSheet instance) {
    }
}
