/*
 * Wraps a Java class so that two wrappers are equal exactly when they hold the same class, and
 * their hash codes match.
 */
package unnamed

class ClassRef(override val javaClass: Class<*>) : ClassHolder {
    override fun equals(other: Any?): Boolean {
        return other is ClassRef && this.javaClass == other.javaClass
    }

    override fun hashCode(): Int {
        return this.javaClass.hashCode()
    }

    override fun toString(): String {
        return (this.javaClass).toString() + " (Kotlin reflection is not available)"
    }
}
