/*
 * Serializes a FloatArray float by float through FloatElementSerializer. While decoding, it builds
 * the array in a GrowableFloatArray, and empty() supplies the zero-length starting value.
 */
package unnamed

class FloatArraySerializer(elementSerializer: DescribedSource<Float>) : ArrayAdapterBase(elementSerializer) {
    companion object {
        val INSTANCE = FloatArraySerializer(FloatElementSerializer)
    }

    /**
     * Wraps an existing array as a builder positioned at its end, so decoded floats are appended
     * after it. For example, a 3-element array gets position 3.
     */
    override fun toBuilder(value: Any): Any {
        return (value as FloatArray).let {
            GrowableFloatArray().apply {
                this.array = it
                this.position = it.size
                this.ensureCapacity(10)
            }
        }
    }

    override fun empty(): FloatArray = FloatArray(0)

    /**
     * Writes only indices 0 until i, so i must not exceed the array's size.
     */
    override fun writeContent(encoder: ElementEncoder, value: Any, i: Int) {
        value as FloatArray
        for (i2 in 0..<i) {
            encoder.encodeFloat(descriptor, i2, value[i2])
        }
    }

    override fun size(value: Any): Int {
        value as FloatArray
        return value.size
    }

    override fun writeElement(decoder: ElementDecoder, i: Int, value: Any) {
        value as GrowableFloatArray
        val f = decoder.decodeFloat(descriptor, i)
        GrowableArrays.ensureSpace(value)
        // Stores f at position and then advances it. For example, position 3 writes index 3 and
        // becomes 4.
        value.array[value.position++] = f
    }
}
