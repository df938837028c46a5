/*
 * Builds a serial descriptor for any kind except the class kind. For a blank name or the class
 * kind, it logs the problem and returns null instead of throwing.
 */
package unnamed

object SerialDescriptorFactory {

    @JvmStatic
    fun buildSerialDescriptor(
        serialName: String,
        kind: DescriptorKind,
        vararg typeParameters: ElementDescriptor
    ): BuiltSerialDescriptor? {
        if(serialName.isBlank())
        {
            ErrorLogger.log("Blank serial names are prohibited")
            return null
        }
        if(kind == StructureKinds.instance.classKind)
        {
            ErrorLogger.log("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            return null
        }
        val result = DescriptorBuilder(serialName)
        // The element count is read from the new builder's elementNames, and the type parameters
        // are copied into a list.
        val sum = BuiltSerialDescriptor(
            serialName,
            kind,
            result.elementNames.size,
            typeParameters.toList(),
            result
        )
        return sum
    }
}
