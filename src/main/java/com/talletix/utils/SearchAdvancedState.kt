/*
 * Plain enum of advanced-search page results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class SearchAdvancedState {
    NONE,
    INITIAL,
    NEXT_PAGE
}
