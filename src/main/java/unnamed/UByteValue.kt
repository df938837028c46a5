/*
 * Wraps a signed byte as a UByte constant; getType resolves the UByte class from the module and
 * falls back to an error type when it cannot be found.
 */
package unnamed

class UByteValue(b: Byte) : UnsignedValue(b) {

    override fun getType(module: TypeArgument): Annotations {
        val classDescriptor = resolveClass(module, StandardNames2.FqNames.uByte)
        return classDescriptor?.defaultType ?: ErrorTypes.create(
            PresentationFormat.NOT_FOUND_UNSIGNED_TYPE,
            *arrayOf("UByte")
        )
    }

    override fun toString(): String {
        // toInt keeps the sign, so a stored byte of -1 prints as "-1.toUByte()".
        return "${(value as Number).toInt()}.toUByte()"
    }
}
