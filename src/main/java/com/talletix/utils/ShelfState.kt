/*
 * Plain enum of shelf load and error results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class ShelfState {
    NONE,
    INITIAL_LOAD,
    NEXT_SHELVES_LOAD,
    NEXT_VIDEOS_LOAD,
    ERROR,
    API_ERROR,
    NO_ITEM_FOUND_ERROR,
    GET_SHELVES_CATEGORY_ERROR
}
