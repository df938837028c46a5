package com.talletix.utils

/** What the watchlist page last did: loaded the list or its items, added or deleted a video, failed. */
enum class WatchlistState {
    NONE,
    VIDEO_ADDED,
    VIDEO_DELETED,
    ITEMS_LOADED,
    LIST_LOADED,
    ERROR
}
