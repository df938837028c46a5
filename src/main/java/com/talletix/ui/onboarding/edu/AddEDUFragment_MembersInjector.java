package com.talletix.ui.onboarding.edu;

import dagger.MembersInjector;

/**
 * Has no members of its own; it only names MembersInjector for AddEDUFragment.
 */
public final class AddEDUFragment_MembersInjector implements MembersInjector<AddEDUFragment> {
}
