/*
 * Writes numbers and text to a CharSink: each integer width is widened to Long and sent to
 * writeLong, while writeChar appends directly to the sink's array.
 */
package unnamed

open class SinkWriter(@JvmField val sink: CharSink) {
    @JvmField
    var active = true

    open fun writeByte(b: Byte) {
        sink.writeLong(b.toLong())
    }

    open fun writeShort(s: Short) {
        sink.writeLong(s.toLong())
    }

    open fun writeInt(i: Int) {
        sink.writeLong(i.toLong())
    }

    open fun writeLong(l: Long) {
        sink.writeLong(l)
    }

    fun writeChar(c: Char) {
        val sink = this.sink
        // Grows the array first, so the slot at size is valid before size advances.
        sink.ensureAdditionalCapacity(sink.size, 1)
        sink.array[sink.size++] = c
    }

    open fun writeString(s: String) {
        sink.write(s)
    }

    open fun flush() {
    }

    open fun deactivate() {
        active = false
    }

    open fun close() {
    }
}
