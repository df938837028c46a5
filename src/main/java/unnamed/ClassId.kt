/*
 * Holds a dotted qualified name and derives its outer id and last segment from it. The outer id
 * and short name are set by constructors or worked out lazily on first request. An empty name is
 * the root, which has neither. Equality and hashing use only the name string, so the cached parts
 * never affect comparison.
 */
package unnamed

import java.util.regex.Pattern

class ClassId(val fqName: String) {
    /**
     * These caches are transient, so Java serialization skips them and they are rebuilt from
     * fqName when next requested.
     */
    @Transient
    private var cachedPackage: NodePath? = null
    @Transient
    private var outerClassId: ClassId? = null
    @Transient
    private var shortName: PathSegment? = null

    constructor(cachedPackage: NodePath?, fqName: String) : this(fqName) {
        this.cachedPackage = cachedPackage
    }

    constructor(fqName: String, outerClassId: ClassId, shortName: PathSegment) : this(fqName) {
        this.outerClassId = outerClassId
        this.shortName = shortName
    }

    /**
     * For example, "a.B" plus "C" gives "a.B.C", and the root plus "C" gives "C"; the parent and
     * segment are stored, so computeParts is not needed later.
     */
    fun child(name: PathSegment): ClassId =
        ClassId(if (isRoot()) name.asString() else "" + fqName + '.' + name.asString(), this, name)

    /**
     * Builds NodePath(this) on first call and keeps it; later calls return the same instance.
     */
    fun getCachedPackage(): NodePath = cachedPackage ?: NodePath(this).also { cachedPackage = it }

    // Splits at the last '.' that is not inside backticks; '\' skips the character before it
    private fun computeParts() {
        // Worked example: "a.`b.c`" skips the dot inside the backticks and stops at index 1,
        // giving short name "`b.c`" and outer "a".
        var slashIndex = fqName.length - 1
        var inBackticks = false
        while (slashIndex >= 0) {
            val c = fqName[slashIndex]
            if (c == '.' && !inBackticks) {
                break
            }
            if (c == '`') {
                inBackticks = !inBackticks
            } else if (c == '\\') {
                slashIndex--
            }
            slashIndex--
        }

        // If no separating dot is found, the whole name is the short name and the outer id is
        // taken from NodePath.ROOT.
        if (slashIndex >= 0) {
            shortName = PathSegment.of(fqName.substring(slashIndex + 1))
            outerClassId = ClassId(fqName.substring(0, slashIndex))
        } else {
            shortName = PathSegment.of(fqName)
            outerClassId = NodePath.ROOT.classId
        }
    }

    /**
     * The root has no outer id and throws IllegalStateException; computeParts also fills
     * shortName, so a later getShortName is read from the cache.
     */
    fun getOuterClassId(): ClassId = outerClassId
        ?: if (!isRoot()) {
            computeParts()
            outerClassId!!
        } else error("root")

    fun isRoot(): Boolean = fqName.isEmpty()

    /**
     * True when a package is cached or the name has no '<', so calling getCachedPackage first
     * makes this return true.
     */
    fun isLocal(): Boolean = cachedPackage != null || fqName.indexOf('<') < 0

    /**
     * Matches only the whole first dotted component, case-sensitively; "a.B" matches "a", but
     * "ab.C" does not because the lengths differ; backticks are not considered.
     */
    fun startsWithName(segment: PathSegment): Boolean {
        if (!isRoot()) {
            val first = fqName.indexOf('.')
            val length = if (first == -1) fqName.length else first
            val name = segment.asString()
            if (length == name.length && fqName.regionMatches(0, name, 0, length, false)) {
                return true
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassId) return false
        return (fqName == other.fqName)
    }

    override fun hashCode(): Int = fqName.hashCode()

    /**
     * The root prints as the "<root>" segment rather than an empty string.
     */
    override fun toString(): String = if (isRoot()) ROOT.asString() else fqName

    /**
     * Throws IllegalStateException for the root, like getOuterClassId.
     */
    fun getShortName(): PathSegment = shortName ?: if (!isRoot()) {
        computeParts()
        shortName!!
    } else error("root")

    companion object {
        val ROOT: PathSegment = PathSegment.special("<root>")

        private val PATTERN: Pattern = Pattern.compile("\\.")

        // Recurses to the root first, then appends on the way back, so "a.B.C" yields [a, B, C]
        // and the root yields an empty list.
        fun segments(classId: ClassId): MutableList<PathSegment> {
            return if (classId.isRoot()) {
                ArrayList()
            } else {
                segments(classId.getOuterClassId()).also { list -> list.add(classId.getShortName()) }
            }
        }

    }
}
