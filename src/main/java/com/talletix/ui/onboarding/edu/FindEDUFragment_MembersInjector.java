package com.talletix.ui.onboarding.edu;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for FindEDUFragment.
 */
public final class FindEDUFragment_MembersInjector implements MembersInjector<FindEDUFragment> {
}
