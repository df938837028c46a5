/*
 * Equality and hashing cover both the bound type and the optional flexibility id.
 */
package unnamed

class FlexibleTypeUpperBound(
    var type: ClassProto,
    var typeFlexibilityId: String?
) {
    override fun equals(other: Any?) =
        this === other || other is FlexibleTypeUpperBound && type == other.type && typeFlexibilityId == other.typeFlexibilityId

    /**
     * A null typeFlexibilityId hashes as 0.
     */
    override fun hashCode() = type.hashCode() * 31 + typeFlexibilityId.hashCode()

    override fun toString() = "KmFlexibleTypeUpperBound(type=$type, typeFlexibilityId=$typeFlexibilityId)"
}
