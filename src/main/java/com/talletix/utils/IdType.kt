/*
 * Plain enum of id kinds; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class IdType {
    NONE,
    SHELF_ID,
    VIDEO_ID,
    TERM_ID
}
