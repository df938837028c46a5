/*
 * A type holder of its own kind that also exposes its declared type.
 */
package unnamed

interface TypedElement : TypeHolder<TypedElement> {
    fun declaredType(): Annotations
}
