/*
 * Property reference that reads and writes the count field of an Accumulator, shared as the FLAGS
 * instance. The setter accepts any Number and converts it with toInt(), dropping any fractional
 * part.
 */
package unnamed

class FlagsProperty2(owner: Class<*>?, name: String, signature: String, flags: Int) :
    NoReceiverPropertyReference(owner, name, signature, flags) {
    public override fun get(receiver: Any): Any {
        return (receiver as Accumulator).count
    }

    public override fun set(receiver: Any, value: Any) {
        (receiver as Accumulator).count = (value as Number).toInt()
    }

    companion object {
        @JvmField
        val FLAGS = FlagsProperty2(
            Accumulator::class.java,
            "flags",
            "getFlags\$kotlin_metadata()I",
            0
        )
    }
}
