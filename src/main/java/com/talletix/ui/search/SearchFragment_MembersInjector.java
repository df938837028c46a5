package com.talletix.ui.search;

import dagger.MembersInjector;

/**
 * Declares no members of its own beyond the MembersInjector type.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
}
