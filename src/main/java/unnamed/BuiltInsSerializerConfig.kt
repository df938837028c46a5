/*
 * Configures a package fragment from a registry and twelve proto field keys, all passed unchanged
 * to PackageFragmentBase. The companion holds one shared INSTANCE, built when the companion
 * initializes. A fresh EntryRegistry is first filled by BuiltInsRegistry.register and then paired
 * with BuiltInsRegistry's tables. getBuiltInsFilePath turns a package name into a resource path.
 */
package unnamed

class BuiltInsSerializerConfig(
    registry: EntryRegistry,
    stringTable: ProtoMessages.ProtoFieldKey,
    classTable: ProtoMessages.ProtoFieldKey,
    typeTable: ProtoMessages.ProtoFieldKey,
    functionTable: ProtoMessages.ProtoFieldKey,
    propertyTable: ProtoMessages.ProtoFieldKey,
    typeAliasTable: ProtoMessages.ProtoFieldKey,
    constructorTable: ProtoMessages.ProtoFieldKey,
    packageTable: ProtoMessages.ProtoFieldKey,
    enumEntryTable: ProtoMessages.ProtoFieldKey,
    extensionTable: ProtoMessages.ProtoFieldKey,
    annotationTable: ProtoMessages.ProtoFieldKey,
    valueParameterTable: ProtoMessages.ProtoFieldKey
) : PackageFragmentBase(
    registry,
    stringTable,
    classTable,
    typeTable,
    functionTable,
    propertyTable,
    typeAliasTable,
    constructorTable,
    packageTable,
    enumEntryTable,
    extensionTable,
    annotationTable,
    valueParameterTable
) {
    companion object {
        @JvmStatic
        fun getBuiltInsFilePath(fqName: NodePath): String {
            // Dots become slashes, and a non-root package reuses its short name as the file name,
            // so a.b gives a/b/b.kotlin_builtins. The root package uses default-package as the
            // file name.
            val dir = fqName.value.fqName.replace('.', '/')
            val fileName = if (fqName.value.isRoot) "default-package" else fqName.value.shortName.asString()
            return "$dir/$fileName.kotlin_builtins"
        }

        @JvmField
        val INSTANCE: BuiltInsSerializerConfig =
            EntryRegistry().also() { BuiltInsRegistry.register(it) }.run {
                BuiltInsSerializerConfig(
                    this,
                    BuiltInsRegistry.stringTable,
                    BuiltInsRegistry.classTable,
                    BuiltInsRegistry.typeTable,
                    BuiltInsRegistry.functionTable,
                    BuiltInsRegistry.propertyTable,
                    BuiltInsRegistry.typeAliasTable,
                    BuiltInsRegistry.constructorTable,
                    BuiltInsRegistry.packageTable,
                    BuiltInsRegistry.enumEntryTable,
                    BuiltInsRegistry.extensionTable,
                    BuiltInsRegistry.annotationTable,
                    BuiltInsRegistry.valueParameterTable
                )
            }
    }
}
