/*
 * Holds a pattern tag matching one non-letter, non-digit character, and a receiver name.
 */
package unnamed

object PatternConstants {
    @JvmField
    val NAME_PATTERN: LogTag = LogTag("[^\\p{L}\\p{Digit}]")
    const val CONTEXT_RECEIVER_NAME: String = "\$context_receiver"
}
