/*
 * Serializer for Int values. Its descriptor names kotlin.Int, decoding reads an int, and encoding
 * accepts any Number.
 */
package unnamed

object IntSerializer : DescribedSource {
    override val descriptor: ObjectSequence = PrimitiveDescriptor("kotlin.Int", PlaybackState.PausedState)
    override fun deserialize(decoder: Decoder): Any = decoder.decodeInt()
    /**
     * A non-Number value throws ClassCastException, and toInt truncates, so 3.9 encodes as 3.
     */
    override fun serialize(encoder: Encoder, value: Any) { encoder.encodeInt((value as Number).toInt()) }
}
