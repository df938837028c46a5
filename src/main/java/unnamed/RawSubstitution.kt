/*
 * Rewrites types. A type parameter is replaced by its resolved argument, which is then substituted
 * in turn. A class type becomes a flexible type whose lower and upper bounds are each rebuilt with
 * their parameters projected through the shared cache. project wraps substituteType with
 * common-use attributes. substituteType dispatches on the declaration kind and calls
 * computeSubstitution once per bound. computeSubstitution returns the new type paired with a flag
 * that is true only when declared parameters were substituted.
 */
package unnamed

class RawSubstitution : SubstitutionBase() {
  val typeParameterCache = MapUtils()
  val typeArgumentResolver = TypeArgumentResolver(typeParameterCache)

  override fun project(key: TypeRef): TypedValueSource {
    return SimpleProjection(substituteType(key, TypeAttrs(TypeUse.COMMON)))
  }

  fun computeSubstitution(type: PlainType, declaration: ClassDecl, attr: TypeAttrs): NavArgument<PlainType, Boolean> {
    val typeConstructor = type.typeConstructor()
    // A type without parameters comes back unchanged, with flag false.
    if (typeConstructor.parameters.isEmpty()) {
      return NavArgument(type, false)
    }

    // An array keeps its constructor, attributes and nullability; only its first type argument is
    // substituted.
    if (TypePredicates.isArrayType(type)) {
      val TypeProjection = type.arguments()[0] as TypedValueSource
      val KotlinType = TypeProjection.getValue()
      val KotlinType_Internal = TypeProjection.getType()
      return NavArgument(TypeFactory.simpleTypeWithScope(type.attributes(), typeConstructor, listOf(SimpleProjection(substituteType(
        KotlinType_Internal, attr), KotlinType)), type.isNullable(), null), false)
    }

    // An error type becomes a new error type built from the constructor's text.
    if (TypeChecks.isErrorType(type)) {
      return NavArgument(ErrorTypes.create(PresentationFormat.ERROR_RAW_TYPE, arrayOf<String>(type.typeConstructor().toString())), false)
    }

    val substitutedClass = declaration.memberScope(this)
    // For each declared parameter, the resolver supplies a placeholder, which the cache then uses
    // to project that parameter.
    val substitutedArguments = declaration.typeCtor().parameters.map { parameter ->
      val placeholder = typeArgumentResolver.resolve(parameter, attr)
      typeParameterCache.projectType(parameter, attr, typeArgumentResolver, placeholder)
    }
    val newType = TypeFactory.simpleTypeFromScope(
      type.attributes(),
      declaration.typeCtor(),
      substitutedArguments,
      type.isNullable(),
      substitutedClass,
      RawTypeRefiner(declaration, this, type, attr)
    )
    return NavArgument(newType, true)
  }

  fun substituteType(key: TypeRef, attr: TypeAttrs): TypeRef? {
    val declaration = key.typeConstructor().declaration()
    when (declaration) {
      is TypeParameter2 -> {
        // Flexible types are allowed when resolving, and the recursion continues until a class or
        // another declaration kind is reached.
        val argument = typeArgumentResolver.resolve(declaration, attr.copy(allowFlexible = true))
        return substituteType(argument, attr)
      }
      is ClassDecl -> {
        // Both flexible bounds must resolve to classes. The lower bound uses the lower-bound
        // attributes and the upper bound the upper-bound ones.
        val upperClass = FlexibleBounds.upper(key).typeConstructor().declaration()
        if (upperClass is ClassDecl) {
          val (lowerProjection, leftIsErroneous) = computeSubstitution(FlexibleBounds.lower(key), declaration, FLEXIBLE_LOWER_ATTRS)
          val (upperProjection, rightIsErroneous) = computeSubstitution(FlexibleBounds.upper(key), upperClass, FLEXIBLE_UPPER_ATTRS)

          // If either bound had parameters substituted, a RawFlexibleType pairs the bounds;
          // otherwise a plain flexible type is formed.
          if (leftIsErroneous || rightIsErroneous) {
            return RawFlexibleType(lowerProjection, upperProjection)
          } else {
            return TypeFactory.flexibleOf(lowerProjection, upperProjection)
          }
        } else {
          val message = "For some reason declaration for upper bound is not a class but \"" + upperClass + "\" " +
            "while for lower it's \"" + declaration + "\""
          error(message.toString())
        }
      }
      else -> {
        ViewModelChecker.unexpected(declaration, "Unexpected declaration kind: ")
        return null
      }
    }
  }

  companion object {
    /**
     * Shared attributes marking common use at the lower or the upper flexible bound.
     */
    val FLEXIBLE_LOWER_ATTRS: TypeAttrs =
      TypeAttrsFactory.of(TypeUse.COMMON).copy(flexibility = TypeFlexibility.FLEXIBLE_LOWER_BOUND)
    val FLEXIBLE_UPPER_ATTRS: TypeAttrs =
      TypeAttrsFactory.of(TypeUse.COMMON).copy(flexibility = TypeFlexibility.FLEXIBLE_UPPER_BOUND)
  }
}
