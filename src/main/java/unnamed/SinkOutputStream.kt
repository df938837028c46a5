/*
 * Adapts a Buffer2 to OutputStream by forwarding single and ranged writes; flush and close do
 * nothing, so the sink stays usable.
 */
package unnamed

import java.io.OutputStream

class SinkOutputStream(
  private val sink: Buffer2
) : OutputStream() {

  override fun write(b: Int) {
    sink.writeByte(b)
  }

  override fun write(data: ByteArray, offset: Int, byteCount: Int) {
    sink.write(data, offset, byteCount)
  }

  override fun flush() {
  }

  override fun close() {
  }

  override fun toString(): String = "$sink.outputStream()"
}
