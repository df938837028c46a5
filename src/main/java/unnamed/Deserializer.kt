/*
 * Exposes a descriptor and reads a value of type T from a given decoder.
 */
package unnamed

interface Deserializer<T> {

  val descriptor: ObjectSequence

  fun deserialize(decoder: Decoder): T
}
