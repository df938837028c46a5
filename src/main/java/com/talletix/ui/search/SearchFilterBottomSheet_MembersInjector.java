package com.talletix.ui.search;

import dagger.MembersInjector;

/**
 * Declares no members of its own beyond the MembersInjector type.
 */
public final class SearchFilterBottomSheet_MembersInjector implements
		MembersInjector<SearchFilterBottomSheet> {
}
