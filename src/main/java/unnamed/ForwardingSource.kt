package unnamed

import java.io.IOException

/** A source which forwards calls to another source.  */
abstract class ForwardingSource(
    /** The [Source] delegate.  */
    @get:JvmName("delegate") val delegate: Source
) : Source {

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    /**
     * timeout and toString are final. Subclasses may change read and close but always report the
     * delegate's timeout.
     */
    final override fun timeout() = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    final override fun toString() = "${javaClass.simpleName}($delegate)"
}
