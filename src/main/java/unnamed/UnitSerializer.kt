/*
 * Serializes UnitValue through a SingletonSerializer; deserializing consumes the input but always
 * returns the UnitValue object itself.
 */
package unnamed

object UnitSerializer : DescribedSource<UnitValue> {
    val serializer = SingletonSerializer(UnitValue)

    override val descriptor: ObjectSequence
        get() = serializer.descriptor

    override fun serialize(encoder: Encoder, value: UnitValue) {
        serializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): UnitValue {
        serializer.deserialize(decoder)
        return UnitValue
    }
}
