/*
 * Builds, on the object's first use, a map from Kotlin classes to their serializers. It covers
 * strings, primitives and their arrays, unsigned types, Unit and Nothing. A lookup by KClass
 * returns the matching Deserializer, or null for a class that has no entry.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUnsignedTypes::class, ExperimentalUuidApi::class)
object SerializerRegistry {

  val SERIALIZERS: Map<KClass<*>, Deserializer<*>> = buildMap {
    // Every key here appears once. A repeated put would replace the earlier serializer.
    put(String::class, StringSerializer)
    put(Char::class, CharSerializer)
    put(CharArray::class, CharArraySerializer)
    put(Double::class, DoubleSerializer)
    put(DoubleArray::class, DoubleArraySerializer)
    put(Float::class, FloatSerializer)
    put(FloatArray::class, FloatArraySerializer)
    put(Long::class, LongSerializer)
    put(LongArray::class, LongArraySerializer)
    put(ULong::class, ULongSerializer)
    put(Int::class, IntSerializer)
    put(IntArray::class, IntArraySerializer)
    put(UInt::class, UIntSerializer)
    put(Short::class, ShortSerializer)
    put(ShortArray::class, ShortArraySerializer)
    put(UShort::class, UShortSerializer)
    put(Byte::class, ByteSerializer)
    put(ByteArray::class, ByteArraySerializer)
    put(UByte::class, UByteSerializer)
    put(Boolean::class, BooleanSerializer)
    put(BooleanArray::class, BooleanArrayCodec)
    put(Unit::class, UnitSerializer)
    put(Nothing::class, NothingSerializer)

    // The following types may be missing at runtime; their entries are then skipped
    try {
      val key = BigNumber::class
      // Reading this field loads the class, so a missing class fails here, before put, and only
      // this entry is skipped.
      val constant = BigNumber.CONSTANT
      put(key, BigIntegerSerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    // Each block catches only NoClassDefFoundError and ClassNotFoundException; any other throwable
    // still escapes the map's initialization.
    try {
      put(ULongArray::class, ULongArrayCodec)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
      put(UIntArray::class, UIntArrayCodec)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
      put(UShortArray::class, UShortArrayCodec)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
      put(UByteArray::class, UByteArrayCodec)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
    try {
      put(Uuid::class, UuidSerializer)
    } catch (e: NoClassDefFoundError) {
    } catch (e: ClassNotFoundException) {
    }
  }
}
