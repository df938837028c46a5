/*
 * Returns null unless the message has the class extension. When parameter names are requested, the
 * name comes from a signature search. Otherwise the name and descriptor strings are looked up and
 * joined, but only when owner names are requested and flag bit 2 is set.
 */
package unnamed

fun resolve(
    message: FunctionMessage,
    strings: ResourceLookup,
    optionalExpectedArity: ResolveOptions,
    addParameterNames: Boolean,
    addOwnerName: Boolean,
    strict: Boolean,
): ResolvedName? {
    val classExtension = message.getExtensionOrNull(MetadataExtensions.classExtension) ?: return null

    if (addParameterNames) {
        return SignatureExtensions.findSignature(message, strings, optionalExpectedArity, strict)
            ?.let { ResolvedName.fromSignature(it) }
    } else {
        // Flag bit 2 tells that the extension carries a name/descriptor reference
        return if (addOwnerName && (classExtension.flags and 2) == 2) {
            val signatureRef = classExtension.signatureRef
            val name = strings.getString(signatureRef.nameIndex)
            val desc = strings.getString(signatureRef.descIndex)
            ResolvedName(name + desc)
        } else {
            null
        }
    }
}

fun resolveWithFlags(
    message: FunctionMessage,
    strings: ResourceLookup,
    optionalExpectedArity: ResolveOptions,
    flags: Int,
): ResolvedName? {
    // A set 8 bit turns off parameter names and a set 0x10 bit turns off owner names, e.g. flags
    // 0x10 still searches signatures.
    return resolve(
        message,
        strings,
        optionalExpectedArity,
        flags and 8 == 0,
        flags and 0x10 == 0,
        true
    )
}
