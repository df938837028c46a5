package com.talletix.ui.onboarding.pl;

import dagger.MembersInjector;

/**
 * Sets no member itself; DaggerAppComponent writes the fields directly.
 */
public final class InstituteWebviewFragment_MembersInjector implements
		MembersInjector<InstituteWebviewFragment> {
    @Override
    public void injectMembers(InstituteWebviewFragment instance) {
    }
}
