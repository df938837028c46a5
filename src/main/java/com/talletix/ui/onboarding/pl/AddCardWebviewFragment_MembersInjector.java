package com.talletix.ui.onboarding.pl;

import dagger.MembersInjector;

/**
 * Declares no members of its own beyond the MembersInjector type.
 */
public final class AddCardWebviewFragment_MembersInjector implements MembersInjector<AddCardWebviewFragment> {
}
