package unnamed

/**
 * Adds a declared-type accessor to the TypeHolder contract.
 */
interface TypedElement : TypeHolder {
    fun declaredType(): Annotations
}
