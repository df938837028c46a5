/*
 * String extensions that strip either the common indentation or a leading "|" margin from each
 * line, then rejoin the lines with "\n". Both drop the first and last lines when they are blank.
 */
package unnamed

fun String.trimIndent(): String {
    val lines = this.lines()
    // The smallest indent across non-blank lines. For example, lines indented by 4 and 2 spaces
    // give 2, so every kept line loses its first two characters.
    val minLength = lines
        .filter { it.isNotBlank() }
        .map { line ->
            val index = line.indexOfFirst { !it.isWhitespace() }
            if (index == -1) line.length else index
        }
        .minOrNull() ?: 0
    val sizeEstimate = length
    val lastIndex = lines.size - 1
    val kept = lines.mapIndexedNotNull { index, line ->
        if ((index == 0 || index == lastIndex) && line.isBlank()) {
            null
        } else {
            line.drop(minLength)
        }
    }
    return kept.joinTo(StringBuilder(sizeEstimate), "\n").toString()
}

fun String.trimMargin(): String? {
    val marginPrefix = "|"
    if (marginPrefix.isBlank()) {
        ErrorLogger.fail("marginPrefix must be non-blank string.")
        return null
    }
    val lines = this.lines()
    val sizeEstimate = length
    val lastIndex = lines.size - 1
    val kept = lines.mapIndexedNotNull { index, line ->
        if ((index == 0 || index == lastIndex) && line.isBlank()) {
            null
        } else {
            val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
            // A line whose first non-whitespace character is not "|" is kept whole. For example, "
            // |ab" becomes "ab", while "  ab" stays "  ab".
            val stripped = if (firstNonWhitespace == -1 || !line.startsWith(marginPrefix, firstNonWhitespace)) {
                null
            } else {
                line.substring(firstNonWhitespace + marginPrefix.length)
            }
            stripped ?: line
        }
    }
    return kept.joinTo(StringBuilder(sizeEstimate), "\n").toString()
}
