package com.talletix.ui.onboarding.landing;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for GetStartedFragment.
 */
public final class GetStartedFragment_MembersInjector implements MembersInjector<GetStartedFragment> {
}
