/*
 * A thread-safe pool of reusable slots with an optional live subscriber count. allocate and
 * release change the slot array and counters under the pool's lock, but update the count flow and
 * resume continuations after leaving it. The count flow is created on first access and seeded with
 * the current allocated count.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal abstract class SlotPool<S : Slot<*>> {

    /**
     * Actual slots array. `null` when array is not initialized.
     */
    @JvmField
    var slots: Array<S?>? = null

    /**
     * Allocated slots can have gaps.
     */
    @JvmField
    var allocatedCount = 0
    @JvmField
    var nextIndex = 0
    @JvmField
    var _nSubscribers: SubscriberCountFlow? = null

    abstract fun createSlot(): S

    abstract fun createSlotArray(): Array<S?>

    /**
     * Allocates a slot, returns fully allocated slot.
     */
    fun allocate(): S {
        val subscriptionCount: SubscriberCountFlow?
        val allocated = synchronized(this) {
            // Doubles the array when every slot is taken, so 2 allocated of size 2 grows to 4.
            // With no array yet, createSlotArray supplies the first one.
            val slots = slots?.let { slots ->
                if (allocatedCount >= slots.size) {
                    slots.copyOf(slots.size * 2).also { this.slots = it }
                } else slots
            } ?: createSlotArray().also { slots = it }

            var index = nextIndex
            var slot: S? = null
            // Scans round-robin from nextIndex, creating missing slots, until one accepts
            // allocation; a rejected slot moves the scan on.
            while (true) {
                slot = slots[index]
                if (slot == null) {
                    slot = createSlot()
                    slots[index] = slot
                }
                index++
                if (index >= slots.size)
                    index = 0
                if (slot.allocateSlot(this)) break
            }
            nextIndex = index
            allocatedCount++
            subscriptionCount = _nSubscribers
            slot
        }
        subscriptionCount?.increment(1)
        return allocated
    }

    /**
     * Frees a slot and resumes the continuations it hands back.
     */
    fun release(slot: S) {
        val continuations: Array<Continuation<Unit>?>
        val subscriptionCount: SubscriberCountFlow?
        synchronized(this) {
            allocatedCount--
            subscriptionCount = _nSubscribers
            // With nothing allocated, the next scan restarts at index zero.
            if (allocatedCount == 0) nextIndex = 0
            continuations = slot.freeSlot(this)
        }
        // Resumed after leaving the lock, so resumed code does not run while the pool's lock is
        // held.
        for (continuation in continuations)
            continuation?.resume(Unit)
        subscriptionCount?.increment(-1)
    }

    val subscriptionCount: SubscriberCountFlow
        get() = synchronized(this) {
            _nSubscribers ?: SubscriberCountFlow(Int.MAX_VALUE, OverflowStrategy.DROP_OLDEST).also {
                it.setCount(allocatedCount)
                _nSubscribers = it
            }
        }
}
