/*
 * Plain enum of caption results; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class CaptionState {
    NONE,
    CAPTION_SELECTED,
    CAPTION_DESELECTED
}
