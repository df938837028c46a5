package unnamed

class Segment {
    val data: ByteArray

    /** Next position to read from `data`. Never negative.  */
    var pos = 0

    /** Limit of bytes to read from `data`. Never negative. Never less than `pos`.  */
    var limit = 0

    /**
     * True if other segments use the same byte array. A shared segment is never compacted
     * when more data is written into it.
     */
    var shared: Boolean

    /** True if this segment owns the byte array and can be written to. */
    val owner: Boolean

    /** The next segment in a circularly-linked list.  */
    var next: Segment? = null

    /** The previous segment in a circularly-linked list.  */
    var prev: Segment? = null

    constructor() {
        data = ByteArray(Segment.SIZE)
        owner = true
        shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Marks this segment as shared and returns a new segment over the same byte array that
     * does not own it.
     */
    fun share(): Segment {
        // The original is marked shared too, so neither copy is compacted under the other.
        shared = true
        return Segment(data, pos, limit, true, false)
    }

    /** Moves `byteCount` bytes from this segment to `sink`.  */
    fun writeTo(sink: Segment, byteCount: Int) {
        // A non-owner segment views someone else's array and must never be written.
        check(sink.owner) { "only owner can write" }
        // Unread sink bytes are moved to index 0 to make room. Example: pos 8000, limit 8100, 200
        // bytes gives 8300 > 8192, but 300 unread bytes fit.
        if (sink.limit + byteCount > Segment.SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) {
                // Compacting a shared array would move bytes other segments still read; nothing is
                // moved on failure.
                Preconditions.fail()
                return
            }
            // Even after compaction the unread bytes plus byteCount exceed SIZE.
            if (sink.limit + byteCount - sink.pos > Segment.SIZE) {
                Preconditions.fail()
                return
            }
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }

    /**
     * Removes this segment from the circularly-linked list and returns its successor, or null
     * if this segment was the only one in the list.
     */
    public fun pop(): Segment? {
        // A segment linked only to itself is the last one left.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Appends `segment` after this segment in the circularly-linked list.
     */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = next
        // This segment must already be in a list; a null next throws here.
        next!!.prev = segment
        next = segment
    }

    companion object {
        /** The size of all segments in bytes.  */
        const val SIZE = 8192
    }
}
