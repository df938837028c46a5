/*
 * Builds SimpleType values from a type constructor, its arguments, annotations and nullability.
 * simpleTypeOf and simpleTypeWithScope choose a member scope from the classifier kind and pass it
 * to simpleTypeFromScope. That function, like simpleTypeWithLazyScope, wraps a SimpleFlexibleType
 * and adds an AnnotatedSimpleType only when there are annotations. flexibleOf returns lowerBound
 * itself when both bounds are equal.
 */
package unnamed

fun flexibleOf(lowerBound: SimpleType, upperBound: SimpleType): CoroutineContextHolder = if (lowerBound == upperBound) lowerBound else FlexibleType(lowerBound, upperBound)

fun simpleTypeOf(
    annotations: Annotations3,
    descriptor: ClassDescriptor,
    arguments: List<TypedValueSource>,
): SimpleType {
    val typeConstructor = descriptor.j()
    return simpleTypeWithScope(
        annotations,
        typeConstructor,
        arguments,
        false,
        null
    )
}

fun simpleTypeWithScope(
    annotations: Annotations3,
    typeConstructor: TypeConstructor,
    arguments: List<TypedValueSource>,
    nullable: Boolean,
    attributes: TypeAttributes?,
): SimpleType {
    // Scope building is skipped only with no annotations, no arguments, non-null and a present
    // classifier. In that case the result comes straight from the classifier's o().
    return if (!annotations.isEmpty() || !arguments.isEmpty() || nullable || typeConstructor.c() == null) {
        val memberScope: MemberScope = when (val classifier = typeConstructor.c()) {
            is TypeParameter2 -> classifier.o().n()
            is ClassDescriptor -> {
                val clazz = classifier
                // Explicit attributes take precedence; otherwise a default derived from the class
                // is used.
                val typeAttributes = attributes
                    ?: TypeRefinerUtils.getDefaultVisibility(DescriptorHelpers.getClassOfType(clazz))
                // With no arguments, the unsubstituted scope is used. With arguments, a
                // substitution built from the constructor and arguments selects the scope. Both
                // paths prefer the refined variant when the class supports refinement.
                if (arguments.isEmpty()) {
                    (clazz as? RefinableClassDescriptor)?.getRefinedUnsubstitutedMemberScope(typeAttributes) ?: clazz.V()
                } else {
                    val projectionComputer = SubstitutionFactory
                    val refiner = projectionComputer.create(typeConstructor, arguments)
                    (clazz as? RefinableClassDescriptor)?.getRefinedMemberScope(refiner, typeAttributes) ?: clazz.G(refiner)
                }
            }

            is TypeAliasClassifier -> {
                // A type alias classifier gets an error scope of kind SCOPE_FOR_ABBREVIATION_TYPE,
                // named after the alias.
                ErrorScopes.create(
                    ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE,
                    true,
                    arrayOf(classifier.getName().identifier)
                )
            }

            else -> {
                // A null or unknown classifier is accepted only for an intersection constructor;
                // anything else throws IllegalStateException.
                if (typeConstructor !is IntersectionTypeConstructor) {
                    throw IllegalStateException("Unsupported classifier: " + classifier + " for constructor: " + typeConstructor)
                }
                IntersectionScopes.create(
                    "member scope for intersection type",
                    typeConstructor.b
                )
            }
        }
        simpleTypeFromScope(
            annotations, typeConstructor, arguments, nullable,
            memberScope,
            ScopeRefiner(typeConstructor, arguments,
                annotations, nullable))
    } else {
        typeConstructor.c()!!.o()
    }
}

fun simpleTypeWithLazyScope(
    kb: MemberScope,
    annotations: Annotations3,
    typeConstructor: TypeConstructor,
    arguments: List<TypedValueSource>,
    nullable: Boolean
): SimpleType {
    val deferredRefiner =
        DeferredRefiner(kb, annotations, typeConstructor, arguments, nullable)

    val mx: SimpleType = SimpleFlexibleType(typeConstructor, arguments, nullable, kb, deferredRefiner)

    return if (annotations.isEmpty()) mx else AnnotatedSimpleType(mx, annotations)
}

fun simpleTypeFromScope(
    annotations: Annotations3,
    typeConstructor: TypeConstructor,
    arguments: List<TypedValueSource>,
    nullable: Boolean,
    kb: MemberScope,
    refiner: UnaryFunction<TypeAttributes, SimpleType?>
): SimpleType {
    val mx: SimpleType = SimpleFlexibleType(
        typeConstructor,
        arguments,
        nullable,
        kb,
        refiner
    )
    return if (annotations.isEmpty()) mx else AnnotatedSimpleType(mx, annotations)
}
