/*
 * Subtitle track record holding a language, a display label and its caption files.
 */
package unnamed

data class Caption(
    val language: String,
    val label: String,
    val files: List<CaptionFile>
)
