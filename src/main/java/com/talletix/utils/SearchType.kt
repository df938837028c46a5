/*
 * Plain enum of search kinds; it has no NONE, and VIDEO has ordinal 0.
 */
package com.talletix.utils

enum class SearchType {
    VIDEO,
    SUBJECT,
    PEOPLE,
    COMPANY
}
