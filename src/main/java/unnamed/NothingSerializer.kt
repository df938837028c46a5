/*
 * Serializer for Nothing. Since that type has no values, both serializing and deserializing just
 * throw InvalidArgumentError.
 */
package unnamed

object NothingSerializer : IncompleteDescendantsInjecter<Nothing> {
	override val descriptor: ObjectSequence = NothingDescriptor
	override fun serialize(encoder: Encoder, value: Nothing) {
		throw InvalidArgumentError("'kotlin.Nothing' cannot be serialized")
	}
	override fun deserialize(decoder: Decoder): Nothing {
		throw InvalidArgumentError("'kotlin.Nothing' does not have instances")
	}
}
