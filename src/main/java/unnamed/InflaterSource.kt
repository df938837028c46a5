/*
 * Streams inflated bytes from a compressed BufferedSource2 into Buffer2 sinks using a
 * java.util.zip.Inflater. read loops over inflateInto, which hands the source's head segment to
 * the inflater, inflates into the sink's tail segment, and then skips whatever the inflater
 * consumed. bufferBytesHeldByInflater links these steps across calls, and close ends the inflater
 * and the source once.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(
  @JvmField val source: BufferedSource2,
  @JvmField val inflater: Inflater
) : Source2 {
  /**
   * Bytes of the source's head segment that were given to the inflater but not yet skipped from
   * the source.
   */
  @JvmField var bufferBytesHeldByInflater = 0
  @JvmField var closed = false

  /**
   * Reads inflated bytes into [sink], feeding more compressed input until some bytes are produced
   * or the inflater is finished.
   */
  @Throws(IOException::class)
  override fun read(
    sink: Buffer2,
    byteCount: Long
  ): Long {
    while (true) {
      val bytesInflated = inflateInto(sink, byteCount)
      if (bytesInflated > 0L) {
        return bytesInflated
      }
      // With no output, a finished inflater or one waiting for a dictionary ends the stream with
      // -1.
      if (inflater.finished() || inflater.needsDictionary()) return -1L
      // Otherwise the loop retries only while the source can supply more input.
      if (source.exhausted()) throw EOFException("source exhausted prematurely")
    }
  }

  @Throws(IOException::class)
  fun inflateInto(
    sink: Buffer2,
    byteCount: Long
  ): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (byteCount == 0L) return 0L

    return try {
      val tail = sink.writableSegment(1)
      // Caps the output at the free room in the tail segment, so inflate never writes past its
      // end.
      val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong())
      if (inflater.needsInput() && !source.exhausted()) {
        val head = source.buffer.head!!
        bufferBytesHeldByInflater = head.limit - head.pos
        inflater.setInput(head.data,
            head.pos,
            bufferBytesHeldByInflater)
      }

      val bytesInflated = inflater.inflate(tail.data,
          tail.limit,
          maxToCopy.toInt())
      if (bufferBytesHeldByInflater != 0) {
        // Skips only the consumed bytes: with 100 held and 30 remaining, 70 are skipped and 30
        // stay held for the next call.
        val toRelease = bufferBytesHeldByInflater - inflater.remaining
        bufferBytesHeldByInflater -= toRelease
        source.skip(toRelease.toLong())
      }

      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size += bytesInflated
        bytesInflated.toLong()
      } else {
        // An empty tail segment taken just for this call goes back to the pool.
        if (tail.pos == tail.limit) {
          // There are no bytes in the segment and we can just reuse it.
          sink.head = tail.pop()
          SegmentPool2.recycle(tail)
        }
        0L
      }
    } catch (doesNotReadTheFooter: DataFormatException) {
      throw IOException(doesNotReadTheFooter)
    }
  }

  override fun timeout(): Timeout2 = source.source.timeout()

  override fun close() {
    // Repeat calls do nothing, so the inflater is ended only once.
    if (closed) return

    inflater.end()
    closed = true
    source.close()
  }
}
