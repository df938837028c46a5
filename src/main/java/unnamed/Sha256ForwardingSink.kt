/*
 * A sink wrapper that feeds every written byte into a SHA-256 digest before passing the same
 * buffer on to the delegate.
 */
package unnamed

import java.security.MessageDigest

internal class Sha256ForwardingSink(
    delegate: ByteSink
) : ForwardingByteSink(delegate) {

    @JvmField
    val digest: MessageDigest = MessageDigest.getInstance("SHA-256")

    override fun write(source: SegmentedBuffer, byteCount: Long) {
        IoChecks.checkOffsetAndCount(source.size, 0L, byteCount)
        var segment: BufferSegment = source.head!!
        var hashedCount = 0L
        // Walks the segments from the head, hashing each readable span until byteCount bytes are
        // covered; the last segment may be only partly hashed.
        while (hashedCount < byteCount) {
            val toUpdate = minOf(byteCount - hashedCount, (segment.limit - segment.pos).toLong()).toInt()
            digest.update(segment.data, segment.pos, toUpdate)
            hashedCount += toUpdate
            segment = segment.next!!
        }
        delegate.write(source, byteCount)
    }
}
