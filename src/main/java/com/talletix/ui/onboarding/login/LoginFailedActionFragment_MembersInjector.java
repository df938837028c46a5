package com.talletix.ui.onboarding.login;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for LoginFailedActionFragment.
 */
public final class LoginFailedActionFragment_MembersInjector implements MembersInjector<LoginFailedActionFragment> {
}
