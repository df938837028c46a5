package com.talletix.ui.onboarding.pl;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class FindPLSearchBarFragment_MembersInjector implements MembersInjector<FindPLSearchBarFragment> {
    @Override
    public void injectMembers(FindPLSearchBarFragment instance) {
    }
}
