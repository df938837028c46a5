/*
 * Represents a generic type such as Outer$Inner<A, B> as a reflection ParameterizedType, built
 * from a raw class, an optional owner and a list of type arguments. The arguments are copied into
 * an array at construction. Equality and hashing compare with any ParameterizedType by raw type,
 * owner and argument contents.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

class ParameterizedTypeImpl(
    @JvmField val rawType: Class<*>,
    @JvmField val ownerType: Type?,
    list: ArrayList<Type>
) : ParameterizedType, Type {
    @JvmField
    val actualTypeArguments: Array<Type> = list.toTypedArray()

    override fun getActualTypeArguments(): Array<Type> = actualTypeArguments

    override fun getOwnerType(): Type? = ownerType

    override fun getRawType(): Type = rawType

    override fun equals(other: Any?): Boolean {
        if (other !is ParameterizedType || rawType != other.rawType ||
            ownerType != other.ownerType || !actualTypeArguments.contentEquals(
                other.actualTypeArguments
            )
        ) {
            return false
        }
        return true
    }

    /**
     * XOR of the three parts; a null owner contributes 0.
     */
    override fun hashCode(): Int {
        return (rawType.hashCode() xor (ownerType?.hashCode() ?: 0)) xor actualTypeArguments.contentHashCode()
    }

    /**
     * With an owner, the name is the owner's string, then "$", then the raw simple name. Otherwise
     * it is the raw type's full string. Arguments are appended only when present, e.g. "<A, B>".
     */
    override fun getTypeName(): String = buildString {
        val rawType = rawType
        val ownerType = ownerType
        if (ownerType != null) {
            append(typeToString(ownerType))
            append("$")
            append(rawType.simpleName)
        } else {
            append(typeToString(rawType))
        }
        if (actualTypeArguments.isNotEmpty()) {
            actualTypeArguments.joinTo(this, ", ", "<", ">", transform = ::typeToString)
        }
    }

    override fun toString(): String = getTypeName()
}
