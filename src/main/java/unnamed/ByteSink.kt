/*
 * Declares a byte sink that is also a NIO WritableByteChannel. Its write methods return the sink
 * itself, so calls can be chained, while writeAll returns a Long and buffer exposes a Buffer2.
 */
package unnamed

import java.nio.channels.WritableByteChannel

interface ByteSink : Sink, WritableByteChannel {
    fun writeUtf8(string: String): ByteSink
    fun writeByteString(byteString: ByteString): ByteSink
    fun writeByte(value: Int): ByteSink
    fun write(bytes: ByteArray): ByteSink
    fun writeRange(offset: Int, byteCount: Int, bytes: ByteArray): ByteSink
    fun writeAll(source: Source2): Long
    fun writeShort(value: Int): ByteSink
    fun writeInt(value: Int): ByteSink
    fun writeHexadecimalLong(value: Long): ByteSink
    fun writeDecimalLong(value: Long): ByteSink
    override fun flush()
    fun buffer(): Buffer2
}
