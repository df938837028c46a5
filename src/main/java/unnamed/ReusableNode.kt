/*
 * Leaf variant of ReusableBase; copyWith wraps the given delegate in a new leaf.
 */
package unnamed

class ReusableNode(lx: DelegateType) : ReusableBase(lx) {

    override val isLeaf: Boolean
        get() = true

    override fun copyWith(lx: DelegateType): ReusableElement = ReusableNode(lx)
}
