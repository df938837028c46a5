package com.talletix.ui.onboarding.landing;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for SplashViewFragment.
 */
public final class SplashViewFragment_MembersInjector implements MembersInjector<SplashViewFragment> {
}
