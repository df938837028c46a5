package com.talletix.ui.onboarding;

import dagger.MembersInjector;

/**
 * Sets no member of CreateAccountFragment itself; DaggerAppComponent writes the fields directly.
 */
public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
    @Override
    public void injectMembers(CreateAccountFragment instance) {
    }
}
