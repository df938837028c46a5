/*
 * Plain enum of browse results; NONE is first, so its ordinal is 0.
 */
package com.talletix.utils

enum class BrowseState {
    NONE,
    CATEGORY_LOADED,
    CATEGORY_NOT_LOADED_ERROR,
    CATEGORY_NOT_ACCESSIBLE_DEEPLINK_ERROR,
    DEEPLINK_FINISHED
}
