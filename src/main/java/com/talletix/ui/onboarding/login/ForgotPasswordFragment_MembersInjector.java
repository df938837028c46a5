package com.talletix.ui.onboarding.login;

import dagger.MembersInjector;

/**
 * Sets no member of ForgotPasswordFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
    @Override
    public void injectMembers(ForgotPasswordFragment instance) {
    }
}
