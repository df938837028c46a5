/*
 * Adapts BooleanArray to the shared array encoding. Writing emits each element by its index.
 * Reading appends elements one at a time into a growable builder that starts from an existing
 * array.
 */
package unnamed

class BooleanArrayCodec(source: DescribedSource) : ArrayAdapterBase(source) {

    override fun createEmpty(): Any {
        return BooleanArray(0)
    }

    override fun toBuilder(array: Any?): Any {
        val bs = array as BooleanArray
        val newBuilder = BooleanBuilder()
        newBuilder.values = bs
        newBuilder.size = bs.size
        // The builder is seeded with the given array and its length before capacity 10 is
        // requested, so later appends continue after the existing elements.
        newBuilder.ensureCapacity(10)
        return newBuilder
    }

    override fun arraySize(array: Any?): Int {
        val bs = array as BooleanArray
        return bs.size
    }

    override fun writeContent(writer: ElementWriter, array: Any?, size: Int) {
        val bs = array as BooleanArray
        for (index in 0 until size) {
            writer.writeBoolean(
                cachedApi,
                index,
                bs[index]
            )
        }
    }

    override fun readElement(reader: ElementReader, index: Int, builder: Any?) {
        val booleanBuilder = builder as BooleanBuilder
        val bool = reader.readBoolean(cachedApi, index)
        // The builder grows first so that the write at index size stays in bounds; the
        // post-increment then counts the new element in size.
        ArrayBuilders.expandByOne(booleanBuilder)
        booleanBuilder.values[booleanBuilder.size++] = bool
    }

    companion object {
        @JvmField
        val INSTANCE = BooleanArrayCodec(BooleanCodec.descriptor)
    }
}
