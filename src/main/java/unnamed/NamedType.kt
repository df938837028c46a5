/*
 * Types identified by their simple class name, which serves as both the string form and the source
 * of the hash.
 */
package unnamed

abstract class NamedType {
    public final override fun hashCode(): Int {
        return this.toString().hashCode()
    }

    public final override fun toString(): String {
        return this::class.simpleName!!
    }

    object Unknown : NamedType() {

    }

    object Placeholder : NamedType() {

    }
}
