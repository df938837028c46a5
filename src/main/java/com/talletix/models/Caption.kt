/*
 * Groups the caption files for one language under a label.
 */
package com.talletix.models

data class Caption(
    val language: String,
    val label: String,
    val files: List<CaptionFile>
)
