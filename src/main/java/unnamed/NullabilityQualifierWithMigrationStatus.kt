/*
 * Pairs a nullability kind with a warning-only flag that defaults to false.
 */
package unnamed

data class NullabilityQualifierWithMigrationStatus @JvmOverloads constructor(
    val qualifier: NullabilityKind,
    val isForWarningOnly: Boolean = false
)
