/*
 * Copies annotation and extension data from metadata messages into proto objects and their builder
 * extensions during reading. Each read method turns message annotations into entries through
 * TypeTableSerializer.serialize with the context's api and appends them to the matching proto
 * list. The new-builder methods supply the empty builders that the read methods later find among
 * proto extensions. Signature and string-index fields are looked up through the api and its cached
 * copy.
 */
package unnamed

class ProtoMessageSerializer : ProtoSerializer {
    override fun readClass(proto: ClassProto, reader: ProtoReader, context: SerializerContext) {
        // The cast throws ClassCastException if the single extension found is not a ClassBuilder;
        // the other read methods cast their extension the same way.
        val ext = proto.extensions.findSingleExtension(ClassBuilder.extensionType) as ClassBuilder
        ext.enabled = reader.getExtension(MetadataExtensions.classEnabled)

        for (e in reader.getExtension(MetadataExtensions.annotations)) {
            ext.annotations.add(TypeTableSerializer.serialize(e, context.api))
        }

    }

    /**
     * Package annotations go onto the proto's own lists, split into property and constructor
     * annotations.
     */
    override fun readPackage(proto: PackageProto, message: PackageMessage, context: SerializerContext) {
        val api = context.api
        val ext = proto.extensions.findSingleExtension(PropertyBuilder.extensionType) as PropertyBuilder
        for (e in message.propertyAnnotations) {
            proto.propertyAnnotations.add(
                TypeTableSerializer.serialize(e, api)
            )
        }

        for (e in message.constructorAnnotations) {
            proto.constructorAnnotations.add(
                TypeTableSerializer.serialize(e, api)
            )
        }

        // The pair is taken apart only when a signature came back; null means no name or
        // descriptor is read.
        val signature = SignatureExtensions.readPackageSignature(message, api, context.cachedApi)
        if (signature != null) {
            val name = signature.first
            val descriptor = signature.second
        }

        // getFieldIfPresent gives null when the field is absent; a present value that is not an
        // Int makes the cast throw.
        val extensionCache = message.getFieldIfPresent(MetadataExtensions.httpCache) as Int?
        if (extensionCache != null) {
            val string = api.getString(extensionCache)
        }
    }

    /**
     * Fills function annotations in a fixed order: the function itself, its receiver, its return
     * type, value parameters, type parameters and context, then reads the optional signature set.
     */
    override fun readFunction(proto: FunctionProto, message: FunctionMessage, context: SerializerContext) {
        val api = context.api
        val ext = proto.extensions.findSingleExtension(FunctionBuilder.extensionType) as FunctionBuilder
        for (e in message.annotations) {
            proto.annotations.add(TypeTableSerializer.serialize(e, api))
        }
        for (e in message.receiverAnnotations) {
            proto.receiver.annotations.add(TypeTableSerializer.serialize(e, api))
        }
        // Return-type annotations are skipped entirely when the proto has no type block, even if
        // the message lists some.
        val typeBlock = proto.typeBlock
        if (typeBlock != null) {
            for (e in message.returnTypeAnnotations) {
                typeBlock.annotations.add(TypeTableSerializer.serialize(e, api))
            }
        }

        for (e in message.valueParamAnnotations) {
            proto.valueParamAnnotations.add(
                TypeTableSerializer.serialize(e, api)
            )
        }

        for (e in message.typeParamAnnotations) {
            proto.typeParamAnnotations.add(
                TypeTableSerializer.serialize(e, api)
            )
        }

        for (e in message.contextAnnotations) {
            proto.contextAnnotations.add(TypeTableSerializer.serialize(e, api))
        }

        val signature = SignatureExtensions.readFunctionSignature(message, api, context.cachedApi, true)
        val signatures = message.getFieldIfPresent(MetadataExtensions.classExtensionKey) as MetadataExtensions.SignatureSet?

        // The optional signatures are present only when their bit is set
        val primary = if (signatures != null && signatures.isPresent()) signatures.primary else null
        // Each optional signature is gated by its own bit in bitField: 8 for secondary, 2 for
        // tertiary, 16 for quaternary, while primary relies on isPresent. With bitField 10 (8 +
        // 2), secondary and tertiary are read and quaternary stays null.
        val secondary = if (signatures != null && (signatures.bitField and 8) == 8) signatures.secondary else null

        val flags = message.getExtension(MetadataExtensions.flagsKey)

        flags.toInt()
        if (signature != null) {
            val name = signature.first
            val descriptor = signature.second
        }

        // For each signature present, its name and description indices are looked up as strings in
        // the api.
        if (primary != null) {

            api.getString(primary.name)
            api.getString(primary.description)
        }

        if (secondary != null) {
            api.getString(secondary.name)
            api.getString(secondary.description)
        }

        val tertiary = if (signatures != null && (signatures.bitField and 2) == 2) signatures.tertiary else null

        if (tertiary != null) {
            api.getString(tertiary.name)
            api.getString(tertiary.description)
        }

        val quaternary = if (signatures != null && (signatures.bitField and 0x10) == 16) signatures.quaternary else null

        if (quaternary != null) {
            api.getString(quaternary.name)
            api.getString(quaternary.description)
        }

    }

    /**
     * Constructor value-parameter annotations go into the annotationItems of the TypeAliasBuilder
     * extension rather than onto the proto.
     */
    override fun readConstructor(
        proto: ConstructorProto,
        message: ConstructorMessage,
        context: SerializerContext
    ) {
        val ext = proto.extensions.findSingleExtension(TypeAliasBuilder.extensionType) as TypeAliasBuilder
        for (e in message.getExtension(MetadataExtensions.valueParamAnnotations)) {
            ext.annotationItems.add(TypeTableSerializer.serialize(e, context.api))
        }
    }

    override fun readTypeAlias(proto: TypeAliasProto, message: TypeAliasMessage, context: SerializerContext) {
        val api = context.api

        val ext = proto.extensions.findSingleExtension(TypeAliasInfo.extensionType) as TypeAliasInfo
        for (e in message.annotations) {
            proto.annotations.add(TypeTableSerializer.serialize(e, api))
        }

        // Same pair handling as for packages: name and descriptor are read only for a non-null
        // signature.
        val signature = SignatureExtensions.readTypeAliasSignature(message, api, context.cachedApi)
        if (signature != null) {
            val name = signature.first
            val descriptor = signature.second
        }
    }

    /**
     * Reads type annotations onto the proto, then checks two optional string indices and an extra
     * field; only the type-annotation entries, built by ValueTypeSerializer with the whole
     * context, go into the TypeBuilder extension.
     */
    override fun readType(proto: TypeProto, message: TypeMessage, context: SerializerContext) {
        val api = context.api

        val ext = proto.extensions.findSingleExtension(TypeBuilder.extensionType) as TypeBuilder
        for (e in message.annotations) {
            proto.annotations.add(TypeTableSerializer.serialize(e, api))
        }

        // Null means the property field is absent, and no string is looked up.
        val string = message.getFieldIfPresent(MetadataExtensions.propertyKey) as Int?
        if (string != null) {
            api.getString(string)
        }

        for (function in message.getExtension(MetadataExtensions.typeAnnotations)) {
            val serialize = ValueTypeSerializer.serialize(function, context)
            ext.annotations.add(serialize)
        }

        val string2 = message.getFieldIfPresent(MetadataExtensions.nameKey) as Int?
        if (string2 != null) {
            api.getString(string2)
        }

        val extra = message.getFieldIfPresent(MetadataExtensions.extraKey) as Int?
    }

    /**
     * Each call returns a fresh, empty builder; no instance is shared between reads.
     */
    override fun newTypeBuilder(): TypeBuilder {
        return TypeBuilder()
    }

    override fun newTypeAliasInfo(): TypeAliasInfo {
        return TypeAliasInfo()
    }

    override fun readEnumEntry(
        proto: EnumEntryProto,
        message: EnumEntryMessage,
        context: SerializerContext
    ) {
        // Enum entries carry nothing to read here
    }

    /**
     * Value parameters need no extension builder; annotations go straight onto the proto.
     */
    override fun readValueParam(
        proto: ValueParamProto,
        message: ValueParamMessage,
        context: SerializerContext
    ) {
        for (e in message.annotations) {
            proto.annotations.add(TypeTableSerializer.serialize(e, context.api))
        }
    }

    override fun newFunctionBuilder(): FunctionBuilder {
        return FunctionBuilder()
    }

    override fun newClassBuilder(): ClassBuilder {
        return ClassBuilder()
    }

    /**
     * Contracts are handled like value parameters: only annotations are copied.
     */
    override fun readContract(proto: ContractProto, message: ContractMessage, context: SerializerContext) {
        for (e in message.annotations) {
            proto.annotations.add(TypeTableSerializer.serialize(e, context.api))
        }
    }

    override fun newPropertyBuilder(): PropertyBuilder {
        return PropertyBuilder()
    }

    override fun newTypeAliasBuilder(): TypeAliasBuilder {
        return TypeAliasBuilder()
    }

}
