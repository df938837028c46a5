package com.talletix.ui.onboarding.landing;

import dagger.MembersInjector;

/**
 * Sets no member of SplashViewFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class SplashViewFragment_MembersInjector implements MembersInjector<SplashViewFragment> {
    @Override
    public void injectMembers(SplashViewFragment instance) {
    }
}
