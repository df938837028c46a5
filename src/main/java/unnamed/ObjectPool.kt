package unnamed

import java.util.concurrent.atomic.AtomicReference

private const val MAX_SIZE_PER_THREAD = 65536
private const val SEGMENT_SIZE = 8192

// Marks a slot that another thread is currently using.
@JvmField
val EMPTY = Segment(ByteArray(0), 0, 0, false, false)

/**
 * Rounds down to a power of two so that SIZE - 1 works as a mask. For example, 4 processors give
 * 7, then 4, and 6 processors give 11, then 8.
 */
@JvmField
val SIZE = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

@JvmField
val pool = Array(SIZE) { AtomicReference<Segment?>() }

fun recycle(segment: Segment) {
	require(segment.prev == null && segment.next == null)
	// Segments marked shared are never pooled.
	if (segment.shared) {
		return
	}

	val threadId = Thread.currentThread().id
	// Masks the thread id into a slot. With SIZE 4, thread 13 maps to slot 1.
	val poolIndex = (threadId and (SIZE - 1L)).toInt()
	val pool = pool[poolIndex]
	// Swapping in EMPTY claims the slot. Every later path must put a real value back.
	val poolValue = pool.getAndSet(EMPTY)

	if (poolValue === EMPTY) {
		// Another thread holds this slot; the segment is dropped.
		return
	}

	val currentSize = poolValue?.limit ?: 0

	if (currentSize >= MAX_SIZE_PER_THREAD) {
		// Pool is full.
		pool.set(poolValue)
		return
	}

	segment.prev = poolValue
	segment.pos = 0
	// The head's limit stores the chain's total byte count. The first segment records 8192 and the
	// second 16384, so a slot holds at most 8 segments.
	segment.limit = currentSize + SEGMENT_SIZE
	pool.set(segment)
}

fun take(): Segment {
	val threadId = Thread.currentThread().id
	val poolIndex = (threadId and (SIZE - 1L)).toInt()
	val pool = pool[poolIndex]
	val first = pool.getAndSet(EMPTY)

	if (first === EMPTY) {
		// Another thread holds this slot; hand out a fresh segment.
		return Segment()
	}

	if (first == null) {
		pool.set(null)
		return Segment()
	}

	// Pops the head. Its limit held the running total, so it is reset to 0.
	pool.set(first.prev)
	first.prev = null
	first.limit = 0
	return first
}
