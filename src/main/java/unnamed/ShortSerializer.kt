/*
 * Serializer for kotlin.Short that writes through encodeShort and reads through the decoder's p().
 */
package unnamed

object ShortSerializer : DescribedSource<Short> {
    override val descriptor: ObjectSequence =
        PrimitiveDescriptor("kotlin.Short", PlaybackState.StoppedState)

    override fun serialize(encoder: Encoder, value: Short) = encoder.encodeShort(value)
    override fun deserialize(decoder: Decoder): Short = decoder.p()
}
