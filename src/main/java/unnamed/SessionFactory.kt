/*
 * Declares a factory exposing config, device and name, settable listener and callback, plus nested
 * reader, writer and handshake contracts. The writer's writeValue can hand back another writer,
 * beginWrite produces a ValueReader, and a handshake produces a ValueWriter.
 */
package unnamed

interface SessionFactory {
    val config: SessionConfig?

    val device: ClassPathInfo?

    fun setListener(listener: OriginAssociatedProductContext?)

    fun setCallback(callback: Handshake?)

    val name: String?

    interface ValueReader {
        fun readHeader(header: ReaderHeader?)

        fun readField(state: ClassPathInfo?): ValueWriter?

        fun readValue(state: ClassPathInfo, value: Name?)

        fun setValue(`object`: Any)
        fun finish()
    }

    interface ValueWriter {
        fun writeHeader(device: Name, config: ReaderHeader)
        fun writeField(state: Name, parent: ClassPathInfo, name: Name?)

        fun writeValue(state: ClassPathInfo, nextValue: Name): ValueWriter?

        fun flush()
        fun beginWrite(ctx: Name): ValueReader
        fun writeObject(newdevice: Name, device: Any)
    }

    interface Handshake {
        fun reset()
        fun performHandshake(to: ClassPathInfo, handlePacket: HandshakeSource): ValueWriter
    }
}
