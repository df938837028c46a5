package com.talletix.ui.onboarding.login;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for LoginFragment.
 */
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
}
