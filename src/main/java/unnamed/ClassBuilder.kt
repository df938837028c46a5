/*
 * Collects method records keyed by a JVM-style descriptor string. addMethod creates a MethodScope
 * and runs the caller's block on it to gather parameters and a return type. It then joins the
 * names into "Class.name(params)Ret" and stores the per-position annotation descriptors and owner
 * under that key in methods.
 */
package unnamed

internal class ClassBuilder {
    /**
     * Keeps insertion order, and a second addMethod with the same full key replaces the earlier
     * entry.
     */
    val methods = LinkedHashMap<String, NestedTypeNode>()

    inner class MethodBuilder(val className: String) {
        inner class MethodScope(name: String, val owner: String) {
            val parameters: MutableList<NamedType<String, ClassDescriptor?>> = mutableListOf()

            /**
             * Stays "V" with no annotation descriptor unless a setter below is called inside the
             * block.
             */
            var returnType: NamedType<String, ClassDescriptor?> = NamedType("V", null)

            fun addParameter(
                paramName: String,
                vararg typeAnnotations: AnnotationValue,
            ) {
                // Annotations are keyed by their vararg position, e.g. (a, b) gives {0=a, 1=b};
                // with none, the parameter's type is null rather than an empty descriptor.
                val type = if (typeAnnotations.isNotEmpty()) {
                    typeAnnotations.withIndex().associateBy({ it.index }, { it.value })
                        .let { ClassDescriptor(it) }
                } else {
                    null
                }

                parameters.add(NamedType(paramName, type))
            }

            fun setReturnType(type: TypeRef) {
                returnType = NamedType(type.name, null)
            }

            fun setReturnTypeWithAnnotations(
                retType: String,
                vararg typeAnnotations: AnnotationValue,
            ) {
                // Unlike addParameter, zero annotations still produce a descriptor, built from an
                // empty map.
                val type = typeAnnotations.withIndex()
                    .associateBy({ it.index }, { it.value })
                    .let { ClassDescriptor(it) }

                returnType = NamedType(retType, type)
            }
        }

        fun addMethod(
            methodName: String,
            block: MethodScope.() -> Unit,
            owner: String,
        ) {
            val scope = MethodScope(methodName, owner)
            scope.block()

            val paramDescriptors = scope.parameters
            val paramNames = paramDescriptors.map { it.name }
            val returnTypeName = scope.returnType.name

            // Names longer than one character are class names and get wrapped as "L<name>;"
            val fullMethodDesc = buildString {
                append(methodName)
                append("(")
                append(paramNames.joinToString("") { if (it.length > 1) "L$it;" else it })
                append(")")
                append(
                    if (returnTypeName.length > 1) {
                        "L$returnTypeName;"
                    } else {
                        returnTypeName
                    }
                )
            }

            // For class "C" and method "m" with parameter names "I" and "Foo" returning "V", the
            // key is "C.m(ILFoo;)V".
            val fullClassRef = "$className.$fullMethodDesc"
            val returnDescriptor = scope.returnType.type
            val paramDescriptorItems = paramDescriptors.map { it.type }
            val methodInfo = NestedTypeNode(
                returnDescriptor,
                paramDescriptorItems,
                scope.owner
            )

            methods[fullClassRef] = methodInfo
        }
    }
}
