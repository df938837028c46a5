/*
 * Groups stateless helpers: escaping byte strings to printable text, lenient %s formatting,
 * walking descriptor and declaration chains, resolving a class by qualified name, and raising
 * serialization errors for unregistered subtypes. The two adapter instances are created once with
 * the object and shared by all callers.
 */
package unnamed

import android.content.Context
import java.io.File
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.jvm.functions.Function2

object MiscUtils {
    val noneAdapter: NoneAdapter = NoneAdapter()
    val unitAdapter: UnitAdapter = UnitAdapter()
    fun createBufferedFlow(function: Function2<*, *, *>): FlowBuilder<*> {
        // Every flow built here gets EmptyContext, the same capacity value and SUSPEND on
        // overflow; only the function varies.
        return FlowBuilder(function, EmptyContext, -2, OverflowStrategy.SUSPEND)
    }

    fun getDataStoreFile(context: Context, fileName: String): File {
        // Resolves against the application context's files directory, so any Context gives the
        // same path; nothing is created on disk.
        return File(context.applicationContext.filesDir, "datastore/$fileName")
    }

    /**
     * The listed quote, backslash and control bytes become two-character escapes, printable ASCII
     * is copied, and any other byte becomes a backslash plus three octal digits.
     */
    fun escapeBytes(bytes: ByteString): String {
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            val b: Byte = bytes.byteAt(i)
            when (b) {
                0x22.toByte() -> builder.append("\\\"")
                0x27.toByte() -> builder.append("\\\'")
                0x5C.toByte() -> builder.append("\\\\")
                0x07.toByte() -> builder.append("\\a")
                0x08.toByte() -> builder.append("\\b")
                0x09.toByte() -> builder.append("\\t")
                0x0A.toByte() -> builder.append("\\n")
                0x0B.toByte() -> builder.append("\\v")
                0x0C.toByte() -> builder.append("\\f")
                0x0D.toByte() -> builder.append("\\r")
                else -> {
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append(b.toChar())
                    } else {
                        builder.append('\\')
                        // Bytes are signed, so values above 0x7F arrive here negative; the masks
                        // drop sign extension and split 2+3+3 bits, e.g. -56 gives \310 and -1
                        // gives \377.
                        builder.append(((b.toInt().ushr(6) and 0x3) + '0'.code).toChar())
                        builder.append(((b.toInt().ushr(3) and 0x7) + '0'.code).toChar())
                        builder.append(((b.toInt() and 0x7) + '0'.code).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }

    /**
     * Unwraps NullableDescriptor layers through their delegate; a NullContextDescriptor or any
     * other descriptor ends the walk with null.
     */
    fun findSerialDescriptor(ks: ObjectSequence): ClassToken? {
        return when (ks) {
            is NullContextDescriptor -> null
            is NullableDescriptor -> findSerialDescriptor((ks as NullableDescriptor).delegate)
            else -> null
        }
    }

    /**
     * Climbs containing declarations until one sits directly inside a NavigationOwner, returning
     * it if it is a ClassifierDescriptor. E.g. zv in A in B, with B a NavigationOwner, gives A;
     * null if the chain ends first or zv is itself a NavigationOwner.
     */
    fun findContainingClass(zv: ClassDescriptor2): ClassifierDescriptor? {
        val containing = zv.containingDeclaration()
        return if (containing == null || zv is NavigationOwner) {
            null
        } else if (containing.containingDeclaration() !is NavigationOwner) {
            findContainingClass(containing)
        } else if (containing is ClassifierDescriptor) {
            containing
        }
        else {
            null
        }
    }

    fun isWriteOnly(property: PropertyBase): Boolean {
        return property.getter == null
    }

    /**
     * Fills each %s in order with the next argument's string form. Leftover arguments are appended
     * in brackets, and %s markers without arguments stay literal. E.g. "x=%s y=%s" with 1, 2, 3
     * gives "x=1 y=2 [3]". A null template becomes "null".
     */
    fun lenientFormat(template: String?, vararg args: Any?): String {
        val template = template.toString()
        // The arguments are replaced by their string forms in place
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        for (i in args.indices) {
            val arg = args[i]
            args[i] = try {
                arg?.toString() ?: "null"
            } catch (e: Exception) {
                val clsName = arg?.javaClass?.name
                val id = Integer.toHexString(System.identityHashCode(arg))
                val name = StringBuilder(clsName).append('@').append(id).toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $name", e)
                "<$name threw ${e.javaClass.name}>"
            }
        }
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])
            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Tries the short name in the parent package first, then as an inner class of the parent,
     * resolved by this same function. E.g. a.b.C.D tries package a.b.C, then D inside class C from
     * package a.b. Root names give null.
     */
    fun findClassByName(module: TypeArgument, name: QualifiedName): ResolvedClass? {
        val unsafeName = name.unsafeName
        if (!unsafeName.isRoot()) {
            val scope = module.getPackage(name.parent()).memberScope() as ScopeBase
            val classifier = scope.findClassifier(unsafeName.shortName(), LookupLocation.FROM_BUILTINS)
            if (classifier is ResolvedClass) {
                return classifier
            }
            // Not found in the parent package: look it up as an inner class of the parent
            val innerClassifier = findClassByName(module, name.parent())?.innerClassesScope()
                ?.findInnerClassifier(unsafeName.shortName(), LookupLocation.FROM_BUILTINS)
            if (innerClassifier is ResolvedClass) {
                return innerClassifier
            }
        }
        return null
    }

    fun throwSubtypeNotRegistered(baseClass: ClassToken, serialName: String?): Nothing {
        val scope = "in the polymorphic scope of '" + baseClass.simpleName + "'"
        // A null serialName means no class discriminator was read, so the message blames missing
        // default serializers instead of a named subclass.
        val message = if (serialName == null) {
            "Class discriminator was missing and no default serializers were registered $scope."
        } else {
            "Serializer for subclass '$serialName' is not found $scope.\nCheck if class with serial name '" +
                    "$serialName' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '" +
                    "$serialName' has to be '@Serializable', and the base class '" +
                    "${baseClass.simpleName}' has to be sealed and '@Serializable'."
        }
        throw SerializationError(message)
    }
}
