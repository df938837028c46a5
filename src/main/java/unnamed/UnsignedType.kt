/*
 * Lists the four unsigned types with their class ids; each derives its short name and an array
 * class id in the same package.
 */
package unnamed

enum class UnsignedType(val classId: ClassPathInfo) {
    UBYTE       (ClassPathInfo.fromString("kotlin/UByte", false)),
    USHORT      (ClassPathInfo.fromString("kotlin/UShort", false)),
    UINT        (ClassPathInfo.fromString("kotlin/UInt", false)),
    ULONG       (ClassPathInfo.fromString("kotlin/ULong", false));

    val typeName: Name = classId.shortClassName

    /**
     * For example kotlin/UInt gives the short name UInt and the array class UIntArray in package
     * kotlin.
     */
    val arrayClassId: ClassPathInfo = ClassPathInfo(classId.packageFqName, Name.identifier(typeName.asString() + "Array"))

}
