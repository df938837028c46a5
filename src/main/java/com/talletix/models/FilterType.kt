/*
 * Enumerates eight filter kinds, with constant names kept exactly as written.
 */
package com.talletix.models

enum class FilterType {
    term,
    language,
    ppr,
    audio_desc,
    caption,
    captionLanguage,
    sortType,
    tickets
}
