package com.talletix.ui.onboarding.pl;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class AddPLCardFragment_MembersInjector implements MembersInjector<AddPLCardFragment> {
    @Override
    public void injectMembers(AddPLCardFragment instance) {
    }
}
