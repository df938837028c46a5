/*
 * Plain enum of search results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class SearchState {
    NONE,
    INITIAL,
    NEXT_PAGE,
    KKIDS_CONTENT_CLICKED,
    ERROR
}
