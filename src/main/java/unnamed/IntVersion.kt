/*
 * Represents a version as a list of integers, which can be read from a stream as a count followed
 * by that many ints.
 */
package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class IntVersion(vararg numbers: Int) : VersionBase(numbers) {
    object Reader {
        @JvmStatic
        @Throws(IOException::class)
        fun read(inputStream: InputStream): IntVersion {
            val dataInputStream = DataInputStream(inputStream)
            // For example, the ints 3, 1, 0, 7 yield the numbers 1, 0, 7. A count of zero or below
            // gives an empty range and an empty version, and a stream that ends early throws
            // EOFException.
            val rangeTo: IntRange = 1..dataInputStream.readInt()
            val destination = rangeTo.map { dataInputStream.readInt() }

            val array: IntArray = destination.toIntArray()
            return IntVersion(*array.copyOf())
        }
    }

    companion object {
        @JvmField
        val CURRENT: IntVersion = IntVersion(*intArrayOf(1, 0, 7))
        @JvmField
        val EMPTY: IntVersion = IntVersion(*IntArray(0))
    }
}
