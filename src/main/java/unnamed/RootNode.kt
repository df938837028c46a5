/*
 * Cancellable node that is always final and reports itself terminal only when some ancestor is
 * terminal. The constructor registers with no parent. It then reads the parent handle field
 * through Unsafe at the shared offset. From there it follows each ParentHandleNode's owner upward
 * until it meets a terminal ancestor or a handle that is not a ParentHandleNode. The answer is
 * stored once in hasTerminalAncestor.
 */
package unnamed

import sun.misc.Unsafe

open class RootNode : Cancellable(true) {
    val hasTerminalAncestor: Boolean

    init {
        initParentJob(null)

        // Walks up the parent chain looking for an ancestor that is terminal.
        val unsafe: Unsafe = UnsafeAccess.UNSAFE
        val parentHandleOffset = Cancellable.PARENT_HANDLE_OFFSET
        // A volatile read, so that a handle written by another thread is seen. A missing handle,
        // or one that is not a node, leaves found false.
        val parentHandle = unsafe.getObjectVolatile(this, parentHandleOffset) as ParentHandle?
        val node: HandleNode? = parentHandle as? ParentHandleNode
        var found = false
        if (node != null) {
            var current: Cancellable = node.owner
            while (true) {
                // The owner is checked before climbing, so a terminal direct parent ends the walk
                // at once.
                if (current.isTerminal()) {
                    found = true
                    break
                }
                val nextHandle = UnsafeAccess.UNSAFE.getObjectVolatile(current, parentHandleOffset) as ParentHandle?
                val nextNode: HandleNode? = nextHandle as? ParentHandleNode
                if (nextNode == null) {
                    break
                }
                current = nextNode.owner
            }
        }
        hasTerminalAncestor = found
    }

    override val isFinal: Boolean
        get() = true

    /**
     * Returns the stored ancestor answer rather than checking this node's own state.
     */
    override fun isTerminal(): Boolean {
        return hasTerminalAncestor
    }
}
