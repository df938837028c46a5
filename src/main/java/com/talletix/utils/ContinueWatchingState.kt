/*
 * Plain enum of continue-watching load, update and error results with no fields; NONE is first,
 * ordinal 0.
 */
package com.talletix.utils

enum class ContinueWatchingState {
    NONE,
    LOADED,
    RELOADED,
    STAYED_SAME,
    DELETED,
    PAGEVIEWID_ERROR,
    PAGEVIEWID_LOADED,
    ERROR_GET_CONTINUE_LIST,
    ERROR_UPDATE_CONTINUE_LIST,
    GET_VIDEO_ITEMS_LOADED,
    GET_VIDEO_ITEMS_ERROR,
    NO_VIDEO_FOUND,
    DEEPLINK_FINISHED
}
