package com.talletix.ui.onboarding.pl;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class FindPLFragment_MembersInjector implements MembersInjector<FindPLFragment> {
    @Override
    public void injectMembers(FindPLFragment instance) {
    }
}
