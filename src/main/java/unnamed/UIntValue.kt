/*
 * Unsigned Int constant whose type is the module's UInt default type, or a NOT_FOUND_UNSIGNED_TYPE
 * error type when either is missing.
 */
package unnamed

class UIntValue(value: Int) : UnsignedConstant<Int>(value) {
    override fun resolveType(qe: TypeArgument): Annotations {
        val resolvedClass = ModuleLookup.findClass(qe, BuiltinNames.classIds.uInt)
        if (resolvedClass != null) {
            val type = resolvedClass.defaultType()
            if (type != null) {
                return type
            }
        }
        return ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")
    }
    override fun toString(): String {
        // E.g. 5 renders as 5.toUInt().
        return "$value.toUInt()"
    }
}
