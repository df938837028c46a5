/*
 * Reflection wildcard type with at most one upper and one lower bound. A missing upper bound is
 * reported as Object, and a missing lower bound as an empty array.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/** Implements [WildcardType]. */
class WildcardTypeImpl(
  private val upperBound: Type?,
  private val lowerBound: Type?,
) : WildcardType, Type {
  override fun getUpperBounds() = arrayOf<Type>(upperBound ?: Any::class.java)
  override fun getLowerBounds() = lowerBound?.let { arrayOf(it) } ?: arrayOf<Type>()

  override fun getTypeName(): String = when {
    lowerBound != null -> "? super ${lowerBound.typeName()}"
    // An Object upper bound prints as a plain ?.
    upperBound != null && upperBound != Any::class.java -> "? extends ${upperBound.typeName()}"
    else -> "?"
  }

  /**
   * Compares bound arrays with any WildcardType, so WildcardTypeImpl(null, null) equals
   * WildcardTypeImpl(Object, null).
   */
  override fun equals(other: Any?) = other is WildcardType &&
      upperBounds!!.contentEquals(other.upperBounds!!) &&
      lowerBounds!!.contentEquals(other.lowerBounds!!)

  override fun hashCode() = upperBounds!!.contentHashCode() xor lowerBounds!!.contentHashCode()

  override fun toString() = getTypeName()

  companion object {
    val UNBOUNDED: WildcardTypeImpl = WildcardTypeImpl(
      upperBound = null,
      lowerBound = null,
    )
  }
}
