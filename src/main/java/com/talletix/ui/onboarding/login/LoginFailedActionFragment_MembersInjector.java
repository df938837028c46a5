package com.talletix.ui.onboarding.login;

import dagger.MembersInjector;

/**
 * Sets no member of LoginFailedActionFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class LoginFailedActionFragment_MembersInjector implements MembersInjector<LoginFailedActionFragment> {
    @Override
    public void injectMembers(LoginFailedActionFragment instance) {
    }
}
