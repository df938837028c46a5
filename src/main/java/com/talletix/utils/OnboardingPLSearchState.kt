/*
 * Plain enum of onboarding search results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class OnboardingPLSearchState {
    NONE,
    SEARCH_SELECTED,
    BRANCH_CLICKED
}
