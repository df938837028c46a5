/*
 * Stores a coroutine context as a left-leaning chain: each node holds one element, and left holds
 * everything added before it, down to a plain element at the tail. Lookup walks from the newest
 * element toward the oldest, fold visits the oldest first, and removal rebuilds only the nodes it
 * has to.
 */
package unnamed

import java.io.Serializable

internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    /**
     * Checks the newest element first, so a key found nearer the head wins. It loops instead of
     * recursing, so long chains do not grow the stack.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Returns this unchanged when the key is absent. If the removal leaves nothing on the left,
     * the single remaining element is the whole context.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }

        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this, ContextPlusFolder())

    /**
     * Starts at 2 because the last node holds two elements. A chain of three nodes counts 4.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * Walks every element of context, including the tail element, and requires each one to be
     * found here under its own key.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) {
                return false
            }

            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Ignores order: the sizes must match and every element of this must be present in other.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
          other is CombinedContext &&
          other.size() == size() &&
          other.containsAll(this)

    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[${fold("") { acc, element ->
            if (acc.isEmpty()) {
                element.toString()
            } else {
                "$acc, $element"
            }
        }}]"
}
