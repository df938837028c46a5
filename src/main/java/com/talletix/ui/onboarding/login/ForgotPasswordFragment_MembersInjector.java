package com.talletix.ui.onboarding.login;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for ForgotPasswordFragment.
 */
public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
}
