/*
 * Splits text into lines lazily. hasNext scans from startIndex to the next \n, \r or \r\n and
 * records where the line ends; next returns that slice and moves past the terminator. Returned
 * lines never include terminators. Empty text yields one empty line, and "a\n" yields "a" then "".
 */
package unnamed

/**
 * An iterator over text lines in a CharSequence.
 */
class CharSequenceLineIterator(private val text: CharSequence) : Iterator<String> {
    /**
     * -1 means not scanned yet, 1 means a line is ready and 0 means finished; next resets it to
     * -1.
     */
    private var nextState: Int = -1
    private var startIndex: Int = 0
    /**
     * Length of the terminator to skip after the current line: 1 for \n or a lone \r, 2 for \r\n.
     * It becomes -1 once the final line is found, and that ends iteration.
     */
    private var nextNewlineKind: Int = 0
    private var endIndex: Int = 0

    override fun hasNext(): Boolean {
        when (nextState) {
            1 -> return true
            0 -> return false
        }

        val kind = nextNewlineKind
        if (kind < 0) {
            nextState = 0
            return false
        }

        // search next newline
        val textLength = text.length
        var searchIndex = startIndex
        while(true) {
            if (searchIndex >= textLength) {
                // reached end of input, the last line
                endIndex = textLength
                nextNewlineKind = -1
                break
            }

            val char = text[searchIndex]
            if (char == '\n') {
                endIndex = searchIndex
                nextNewlineKind = 1
                break
            } else if (char == '\r') {
                endIndex = searchIndex
                if (searchIndex + 1 < textLength && text[searchIndex + 1] == '\n')
                    nextNewlineKind = 2
                else
                    nextNewlineKind = 1
                break
            } else {
                searchIndex++
            }
        }

        nextState = 1
        return true
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        nextState = -1
        val result = text.subSequence(startIndex, endIndex).toString()
        startIndex = endIndex + nextNewlineKind
        return result
    }
}
