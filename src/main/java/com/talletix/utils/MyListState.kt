/*
 * Plain enum of my-list screen results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class MyListState {
    NONE,
    ENABLE_SCREEN,
    DISABLE_SCREEN,
    CONTINUE_WATCHING_FINISHED
}
