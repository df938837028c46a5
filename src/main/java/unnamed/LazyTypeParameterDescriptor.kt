/*
 * Describes an invariant type parameter at the given index, named after javaTypeParameter. Its
 * upper bounds are built in two steps. computeUpperBounds resolves the declared bounds, or
 * supplies a flexible Any bound when there are none. fixUpperBounds then passes each bound through
 * the type enhancer.
 */
package unnamed

class LazyTypeParameterDescriptor(
    val resolverContext: StoreHolder,
    val javaTypeParameter: TypeParameterSource,
    index: Int,
    containingDeclaration: ClassDescriptorNode
) : TypeParameterBase(
    resolverContext.components.context,
    containingDeclaration,
    JsType(resolverContext, javaTypeParameter, false),
    javaTypeParameter.name,
    TypeVariance.INVARIANT,
    false,
    index
) {
    override fun reportSupertypeLoopError(type: AnyType) {
        // Intentionally empty.
    }

    override fun computeUpperBounds(): List<AnyType> {
        val bounds = javaTypeParameter.upperBounds
        if (bounds.isEmpty()) {
            // With no declared bounds, the result is one flexible type ranging from non-null Any
            // to nullable Any.
            return ObjectUtils.singletonList(
                FlexibleTypeFactory.create(
                    resolverContext.components.module.builtIns.anyType(),
                    resolverContext.components.module.builtIns.nullableAnyType()
                )
            )
        }

        return bounds.map {
            // Each bound is resolved with COMMON-mode attributes that point back at this
            // parameter.
            resolverContext.typeResolver.transformJavaType(
                it,
                TypeAttributeFactory.create(ModeType.COMMON, false, this, 3)
            )
        }
    }

    override fun fixUpperBounds(bounds: List<AnyType>): List<AnyType> {
        val platformTypeConstructorSubstitution = resolverContext.components.typeEnhancer
        return bounds.map {
            // Bounds that IntCompare.containsMatch matches against UnitType.instance are kept
            // unchanged. Every other bound is enhanced for the TYPE_PARAMETER_BOUNDS use, and the
            // original is kept when enhance returns null.
            if (IntCompare.containsMatch(it, UnitType.instance, null)) it else
                platformTypeConstructorSubstitution.enhance(
                    TypeQualifierContext(this, false, resolverContext, TypeUsageKind.TYPE_PARAMETER_BOUNDS, false),
                    it,
                    EmptyTypeList.instance,
                    null,
                    false
                ) ?: it
        }
    }
}
