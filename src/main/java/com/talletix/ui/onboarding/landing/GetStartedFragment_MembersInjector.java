package com.talletix.ui.onboarding.landing;

import dagger.MembersInjector;

/**
 * Sets no member of GetStartedFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class GetStartedFragment_MembersInjector implements MembersInjector<GetStartedFragment> {
    @Override
    public void injectMembers(GetStartedFragment instance) {
    }
}
