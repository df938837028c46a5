/*
 * Serializable triple compared by content. equals and hashCode both cover all three fields, so
 * equal triples hash alike. toString prints (first, second, third).
 */
package unnamed

import java.io.Serializable

class Triple<A, B, C : Any>(
    val first: A,
    val second: B,
    val third: C,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Triple<*, *, *>) return false
        return ObjectUtils.equalsNullable(first, other.first) &&
                ObjectUtils.equalsNullable(second, other.second) &&
                third == other.third
    }

    override fun hashCode(): Int {
        // first and second may be null and then hash as 0; third is bounded to Any, so it is never
        // null.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + third.hashCode()
        return result
    }

    override fun toString(): String = "($first, $second, $third)"
}
