/*
 * Plain enum of video error kinds; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class ErrorVideoType {
    NONE,
    ONLY_CANCEL,
    NO_MEMBERSHIP,
    OTHER_ERROR,
    INACTIVE_MEMBERSHIP,
    INSUFFICIENT_TICKETS
}
