/*
 * Records the actual and expected metadata versions, the compiler and language versions, and the
 * file path.
 */
package unnamed

data class IncompatibleVersionErrorData<out T : Any>(
    val actualVersion: MetadataVersion,
    val compilerVersion: T?,
    val languageVersion: T?,
    val expectedVersion: MetadataVersion,
    val filePath: String
)
