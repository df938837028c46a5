package com.talletix.ui.onboarding;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for CreateAccountFragment.
 */
public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
}
