/*
 * Serializes a Char as a primitive CHAR kind, reading and writing it directly through the decoder
 * and encoder.
 */
package unnamed

internal object CharSerializer : DescribedSource<Char> {
    override val descriptor: ObjectSequence = PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR)
    override fun deserialize(decoder: Decoder): Char = decoder.decodeChar()
    override fun serialize(encoder: Encoder, value: Char) = encoder.encodeChar(value)
}
