/*
 * Mutable reference to EnumEntryProto.flags. The setter accepts any Number and stores it converted
 * with toInt.
 */
package unnamed

object FlagsProperty3 : MutableMemberReference(EnumEntryProto::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    override fun get(receiver: Any?): Any? = (receiver as EnumEntryProto).flags

    override fun set(receiver: Any?, value: Any?) {
        (receiver as EnumEntryProto).flags = (value as Number).toInt()
    }
}
