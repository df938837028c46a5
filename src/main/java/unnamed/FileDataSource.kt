/*
 * Reads a value from a file through a DataSerializer until close is called; after that, read fails
 * with IllegalStateException. If the file is missing, read returns the serializer's default value.
 * If opening fails while the file exists, read tries once more, and a second failure reaches the
 * caller.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileDataSource<T>(
    file: File,
    serializer: DataSerializer<T>
) : DataSource3<T> {
    val file: File = file
    val closed: AtomicBoolean = AtomicBoolean(false)
    val serializer: DataSerializer<T> = serializer

    override suspend fun read(): T {
        check(!closed.get()) { "This scope has already been closed." }
        return try {
            FileInputStream(file).use { stream -> serializer.readFrom(stream) }
        } catch (e: FileNotFoundException) {
            if (!file.exists()) {
                return serializer.defaultValue
            }
            FileInputStream(file).use { stream -> serializer.readFrom(stream) }
        }
    }

    override fun close() {
        this.closed.set(true)
    }
}
