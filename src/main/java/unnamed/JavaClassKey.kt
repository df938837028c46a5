/*
 * Wraps a ClassRef as a type holder whose equality and hash follow that ClassRef, so two keys for
 * the same class match in maps and sets.
 */
package unnamed

internal class JavaClassKey(private val javaClass: ClassRef) : TypeHolder {
    val descriptor: ClassRef = javaClass

    override fun getType(): Annotations = javaClass.defaultType()

    override fun equals(other: Any?): Boolean =
        javaClass == (other as? JavaClassKey)?.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "Class{${javaClass.defaultType()}}"
}
