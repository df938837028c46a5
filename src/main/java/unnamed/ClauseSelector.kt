/*
 * Keeps one selection state in a volatile field and changes it only by compare-and-swap through
 * Unsafe at STATE_OFFSET. cancel moves every state except EMPTY to CANCELLED. addWaiter appends a
 * clause to the list held in the state, turning WAITING into a one-element list first. tryAdd
 * reports success only when addWaiter stored the clause. setResult and setHandle just record the
 * value and handle for other code to read.
 */
package unnamed

import sun.misc.Unsafe

class ClauseSelector<R> : ZeroContinuation, CleanableSegment, Marker {
    var done: CompletionHandle? = null
    var succeed: Any? = null
    /**
     * In this class it is read and written only through Unsafe; it can hold EMPTY, WAITING,
     * CANCELLED, a CancelledState, a PendingContinuation or an immutable list of clauses.
     */
    @Volatile private var `state$volatile`: Any? = null

    override fun cancel(cause: Throwable) {
        while (true) {
            val unsafe: Unsafe = UnsafeAccess.unsafe
            val state = unsafe.getObjectVolatile(this, STATE_OFFSET)
            // EMPTY stays as it is; any other state, CANCELLED included, is overwritten.
            if (state === SelectionStates.EMPTY)
                return
            // The CAS is retried only while the field still holds the same state; once it changes,
            // the outer loop reads it again and checks for EMPTY again.
            do {
                if (UnsafeAccess.unsafe.compareAndSwapObject(this, STATE_OFFSET, state, SelectionStates.CANCELLED))
                    return
            } while (UnsafeAccess.unsafe.getObjectVolatile(this, STATE_OFFSET) === state)
        }
    }

    override fun resume(res: QueueSegment<*>, index: Int) {
    }

    override fun setResult(o: Any?) {
        this.succeed = o
    }

    /**
     * The result argument is ignored.
     */
    override fun tryAdd(clause: Any?, result: Any?): Boolean = addWaiter(clause) == 1

    override fun setHandle(handle: CompletionHandle) {
        this.done = handle
    }

    inner class CancelledState

    companion object {
        /**
         * The offset is looked up by the field's declared name, so renaming `state$volatile` makes
         * class initialisation fail with NoSuchFieldException.
         */
        @JvmField
        val STATE_OFFSET: Long = UnsafeAccess.unsafe.objectFieldOffset(ClauseSelector::class.java.getDeclaredField("state\$volatile"))
    }

    // Returns 3 for EMPTY or a CancelledState, 2 for CANCELLED and 1 once the clause is stored in the state list
    fun addWaiter(x: Any?): Int {
        var state: Any? = null
        while (true) {
            val unsafe: Unsafe = UnsafeAccess.unsafe
            state = unsafe.getObjectVolatile(this, STATE_OFFSET)
            // The loop spins without backing off, reading the state again until it is no longer a
            // PendingContinuation.
            if (state is PendingContinuation) {
                continue
            }
            if (state == SelectionStates.EMPTY || state is ClauseSelector<*>.CancelledState) {
                return 3
            }
            if (state == SelectionStates.CANCELLED) {
                return 2
            }
            // The first clause replaces WAITING with a list holding only x.
            if (state == SelectionStates.WAITING) {
                val list = listOf(x)
                do {
                    if (UnsafeAccess.unsafe.compareAndSwapObject(this, STATE_OFFSET, state, list)) {
                        return 1
                    }
                } while (UnsafeAccess.unsafe.getObjectVolatile(this, STATE_OFFSET) === state)
                // Another thread changed the state, so start over and classify the new value.
                continue
            }
            if (state !is List<*>) {
                break
            }
            // plus builds a new list, so the CAS matches only the exact instance read; for example
            // [a] becomes [a, x] only if no thread swapped in [a, y] first.
            val list = (state as Collection<Any?>).plus(x)
            do {
                if (UnsafeAccess.unsafe.compareAndSwapObject(this, STATE_OFFSET, state, list)) {
                    return 1
                }
            } while (UnsafeAccess.unsafe.getObjectVolatile(this, STATE_OFFSET) === state)
        }
        // Any other kind of state is reported; 0 is returned only if unexpectedState returns
        // normally.
        StateErrors.unexpectedState(state, "Unexpected state: ")
        return 0
    }
}
