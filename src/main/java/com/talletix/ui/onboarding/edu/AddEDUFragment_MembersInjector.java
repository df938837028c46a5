package com.talletix.ui.onboarding.edu;

import dagger.MembersInjector;

/**
 * Sets no member of AddEDUFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class AddEDUFragment_MembersInjector implements MembersInjector<AddEDUFragment> {
    @Override
    public void injectMembers(AddEDUFragment instance) {
    }
}
