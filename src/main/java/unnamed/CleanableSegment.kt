package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A linked segment whose state packs the number of cleaned slots (low 16 bits) and the number of
 * pointers to it (upper bits) into a single volatile int.
 */
public abstract class CleanableSegment<S : CleanableSegment<S>>
public constructor(
    @JvmField val id: Long,
    prev: S?,
    // The number of pointers to this segment.
    pointers: Int
) : LinkedNode<S>(prev), IncompleteState {
    /**
     * Starts with zero cleaned slots and the pointer count above bit 16. For example, 2 pointers
     * gives 2 shl 16 = 131072.
     */
    @Volatile
    private var `cleanedAndPointers$volatile`: Int = pointers shl POINTERS_SHIFT

    abstract fun cleanSlot(index: Int, closeSuppressWrapper: CleanupContext?)

    // Number of slots; once that many are cleaned and a successor exists, the segment counts as removed.
    abstract fun slotCount(): Int

    /**
     * The packed state can equal slotCount only when the pointer count is zero and every slot is
     * cleaned.
     */
    override fun isReclaimable(): Boolean = `cleanedAndPointers$volatile` == slotCount() && next != null

    /**
     * Subtracts one pointer. Returns true if that leaves no pointers, all slots cleaned and a
     * successor present.
     */
    fun remove() = cleanedAndPointersUpdater.addAndGet(this, -(1 shl POINTERS_SHIFT)) == slotCount() && next != null

    fun incrementPointers() {
        // Adds one to the low 16 bits. When the total reaches slotCount, onSlotCleaned runs.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == slotCount()) {
            onSlotCleaned()
        }
    }

    fun tryIncrementPointers(): Boolean {
        while (true) {
            val cur = cleanedAndPointersUpdater.get(this)
            // Once removed, a segment never gains a pointer again. The CAS retry keeps that check
            // atomic with the increment.
            if (cur == slotCount() && next != null) return false // the segment is removed
            if (cleanedAndPointersUpdater.compareAndSet(this, cur, cur + (1 shl POINTERS_SHIFT))) return true
        }
    }

    internal companion object {
        /**
         * The field name string must match the backing field exactly, including the $volatile
         * suffix.
         */
        val cleanedAndPointersUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CleanableSegment::class.java, "cleanedAndPointers\$volatile")

        const val POINTERS_SHIFT: Int = 16
    }
}
