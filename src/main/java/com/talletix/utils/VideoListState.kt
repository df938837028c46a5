package com.talletix.utils

/** The state of a video list page: nothing yet, updated with a page, or failed. */
enum class VideoListState {
    NONE,
    UPDATED,
    ERROR
}
