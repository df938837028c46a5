/*
 * Wraps a RawPath as a hierarchical path that can append children and find its parent. A path
 * created by append remembers its parent. Otherwise the parent is rebuilt from the value on first
 * request. Equality compares the wrapped value, and hashing uses its fqName.
 */
package unnamed

import java.util.Objects

class NodePath {
    constructor(name: String) {
        value = RawPath(this, name)
    }

    constructor(value: RawPath) {
        this.value = value
    }

    constructor(value: RawPath, parent: NodePath) {
        this.value = value
        cachedParent = parent
    }

    fun append(name: Name): NodePath {
        val identifier = value.child(name)
        return NodePath(identifier, this)
    }

    /**
     * Kept out of Java serialization; when it is null, the parent getter rebuilds it from value.
     */
    @Transient
    var cachedParent: NodePath? = null
    val parent: NodePath?
        get() {

            // A parent set by append or by an earlier lookup is returned directly. Otherwise a
            // non-root path builds its parent from outerClassId and caches it. The root reports a
            // failure and yields null.
            cachedParent?.let { return it }
            return value.run {
                if (!isRoot) {
                    NodePath(outerClassId).also {
                        cachedParent = it
                    }
                }
                else {
                    ErrorReporter.fail("root")
                    null
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NodePath) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.fqName.hashCode()
    }

    override fun toString(): String {
        return value.toString()
    }

    val value: RawPath

    companion object {
        @JvmField
        val ROOT = NodePath("")
    }

    object Factory {
        @JvmStatic
        fun create(name: Name): NodePath {
            // Builds a path directly under ROOT from the name's string form, keeping the Name as
            // well.
            val identifier =
                RawPath(
                    Objects.requireNonNull(name.asString()),
                    ROOT.value,
                    name
                )
            return NodePath(identifier)
        }
    }
}
