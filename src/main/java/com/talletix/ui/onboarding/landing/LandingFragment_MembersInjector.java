package com.talletix.ui.onboarding.landing;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for LandingFragment.
 */
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
}
