package unnamed

class VersionRequirement(
    /**
     * The version the requirement applies since.
     */
    @JvmField
    val since: Version,

    /**
     * The kind of the requirement.
     */
    @JvmField
    val source: MetadataProto.RequirementSource,

    /**
     * Level of the requirement.
     */
    @JvmField
    val level: RequirementLevel,

    /**
     * Error code, shown after "error" when present.
     */
    @JvmField
    val errorCode: Int?,

    /**
     * Message, shown at the end when present.
     */
    @JvmField
    val message: String?
) {

    class Version(
        /**
         * @see Companion.DEFAULT
         */
        @JvmField
        val major: Int,

        /**
         * @see Companion.DEFAULT
         */
        @JvmField
        val minor: Int,

        /**
         * @see Companion.DEFAULT
         */
        @JvmField
        val patch: Int
    ) {

        companion object {
            @JvmField
            val DEFAULT = Version(256, 256, 256)
        }

        override fun equals(other: Any?) = when {
            this === other      -> true
            other !is Version   -> false
            major != other.major -> false
            minor != other.minor -> false
            patch != other.patch -> false
            else                -> true
        }

        /**
         * Uses the same three fields as equals, so equal versions hash alike.
         */
        override fun hashCode(): Int {
            var result = major.hashCode()
            result = 31 * result + minor.hashCode()
            result = 31 * result + patch.hashCode()
            return result
        }

        /**
         * A zero patch is left out: 1.3.0 prints as "1.3", while 1.3.1 prints as "1.3.1".
         */
        override fun toString() = "$major.$minor" + when(patch) {
            0    -> ""
            else -> ".$patch"
        }

    }

    /**
     * The most readable representation of the requirement that clearly indicates its meaning.
     */
    override fun toString(): String {
        // Example: since 1.3.0, errorCode 5 and message "x" give "since 1.3 <level> error 5: x".
        val builder = StringBuilder("since ")

        builder.append(since)

        builder.append(' ')

        builder.append(level)

        // Only null is skipped, so an error code of 0 is still printed.
        errorCode?.let { builder.append(" error $errorCode") }

        message?.let { builder.append(": $message") }

        return builder.toString()
    }
}
