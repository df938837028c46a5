/*
 * Resolves strings and booleans by integer reference; both string lookups may return null.
 */
package unnamed

interface ResourceLookup {
    fun getString(stringRef: Int): String?
    fun getFormattedString(stringRef: Int): String?
    fun getBooleanAt(refArr: Int): Boolean
}
