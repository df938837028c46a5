/*
 * Plain enum of search sort choices; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class SearchSortOption {
    NONE,
    MOST_POPULAR
}
