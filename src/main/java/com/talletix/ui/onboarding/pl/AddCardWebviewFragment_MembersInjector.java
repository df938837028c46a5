package com.talletix.ui.onboarding.pl;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class AddCardWebviewFragment_MembersInjector implements MembersInjector<AddCardWebviewFragment> {
    @Override
    public void injectMembers(AddCardWebviewFragment instance) {
    }
}
