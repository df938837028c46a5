package com.talletix.ui.onboarding.landing;

import dagger.MembersInjector;

/**
 * Sets no member of LandingFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
    @Override
    public void injectMembers(LandingFragment instance) {
    }
}
