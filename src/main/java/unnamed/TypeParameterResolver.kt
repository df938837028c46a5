/*
 * Resolves Java type parameters for one declaration, first through a lookup built at construction
 * and otherwise through the scope reached from c.
 */
package unnamed

class LazyTypeParameterResolver(
    @JvmField val c: StoreHolder,
    @JvmField val containingDeclaration: ClassDescriptorNode,
    typeParametersOwner: TypeParameterOwner,
    @JvmField val typeParameterIndexOffset: Int
) :
    TypeParameterResolver {
    @JvmField
    val typeParameters: LinkedHashMap<JavaTypeParameter?, Int>
    @JvmField
    val typeParameterResolver: TwoArgFunction<
            JavaTypeParameter?, LazyJavaTypeParameterDescriptor?
            >

    init {
        val map = LinkedHashMap<JavaTypeParameter?, Int>()
        var index = 0

        // Indices follow declaration order, so parameters T and U map to 0 and 1; a repeated
        // parameter keeps its last index.
        for (typeParameter in typeParametersOwner.typeParameters) {
            map[typeParameter] = index++
        }
        typeParameters = map

        this.typeParameterResolver =
            c.config.api.memoize<JavaTypeParameter?, LazyJavaTypeParameterDescriptor?>(
                MPLinkedListNode(this, 1)
            )
    }

    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameter? {
        val lazyJavaTypeParameterDescriptor: LazyJavaTypeParameterDescriptor? = typeParameterResolver
            .invoke(javaTypeParameter)
        // A non-null descriptor from the lookup is returned as is, and only null falls through to
        // the scope.
        if (lazyJavaTypeParameterDescriptor != null) {
            return lazyJavaTypeParameterDescriptor
        }
        return c.scope.resolveType(javaTypeParameter)
    }
}
