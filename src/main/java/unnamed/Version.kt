/*
 * Packs three components, each 0..255, into one Int, so ordering, equality and hashing all use
 * that number.
 */
package unnamed

/**
 * A version made of major, minor and patch components, each in 0..255.
 */
class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    val encoded: Int

    init {
        require(
            !(major < 0 || major >= 256 ||
                    minor < 0 || minor >= 256 ||
                    patch < 0 || patch >= 256)
        ) { "Version components are out of range: $major.$minor.$patch" }
        // For example, 2.2.21 encodes as 2*65536 + 2*256 + 21 = 131605.
        encoded = major shl 16 or (minor shl 8) or patch
    }

    /**
     * Encoded values lie in 0..16777215, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int =
        encoded - other.encoded

    override fun equals(other: Any?): Boolean =
        other is Version && encoded == other.encoded

    override fun hashCode(): Int =
        encoded

    override fun toString(): String =
        "$major.$minor.$patch"

    companion object {
        val LATEST = Version(2, 2, 21)
    }
}
