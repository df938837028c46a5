/*
 * A 128-bit identifier held as two longs, with value equality, unsigned ordering and the
 * 36-character dashed hex text form.
 */
package unnamed

import java.io.Serializable

class Uuid(
    val mostSignificantBits: Long,
    val leastSignificantBits: Long
) : Comparable<Uuid>, Serializable {

    companion object {
        val NIL = Uuid(0L, 0L)
    }

    // Both halves are compared as unsigned values
    override fun compareTo(other: Uuid): Int {
        val other2 = other.mostSignificantBits
        val v = mostSignificantBits
        return if (v == other2) {
            (leastSignificantBits xor Long.MIN_VALUE).compareTo(
                other.leastSignificantBits xor Long.MIN_VALUE
            )
        } else {
            (v xor Long.MIN_VALUE).compareTo(other2 xor Long.MIN_VALUE)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Uuid) return false
        return mostSignificantBits == other.mostSignificantBits &&
            leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode(): Int {
        // Equal UUIDs have equal halves and so equal hashes. Long.hashCode then folds the high and
        // low 32 bits together.
        return (mostSignificantBits xor leastSignificantBits).hashCode()
    }

    // 8-4-4-4-12 hex digits separated by '-'
    override fun toString(): String {
        // 32 hex digits plus four dashes fill 36 bytes; 45 is the ASCII code for the dash.
        val buf = ByteArray(36)
        HexUtils.writeHex(mostSignificantBits, buf, 0, 0, 4)
        buf[8] = 45
        HexUtils.writeHex(mostSignificantBits, buf, 9, 4, 6)
        buf[13] = 45
        HexUtils.writeHex(mostSignificantBits, buf, 14, 6, 8)
        buf[18] = 45
        HexUtils.writeHex(leastSignificantBits, buf, 19, 0, 2)
        buf[23] = 45
        HexUtils.writeHex(leastSignificantBits, buf, 24, 2, 8)
        return String(buf, CharsetHolder.charset)
    }
}
