package com.talletix.ui.onboarding.login;

import dagger.MembersInjector;

/**
 * Sets no member of LoginFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
    @Override
    public void injectMembers(LoginFragment instance) {
    }
}
