package com.talletix.ui.onboarding.edu;

import dagger.MembersInjector;

/**
 * Sets no member of FindEDUFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class FindEDUFragment_MembersInjector implements MembersInjector<FindEDUFragment> {
    @Override
    public void injectMembers(FindEDUFragment instance) {
    }
}
