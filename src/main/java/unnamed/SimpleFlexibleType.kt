/*
 * Represents a simple type built from a constructor, arguments, nullability and attributes, with a
 * memberScope that is always empty. A change of nullability wraps this type in another type, and
 * refinement defers to the refiner function, falling back to this instance.
 */
package unnamed

class SimpleFlexibleType(
    override val constructor: TypeConstructor,
    override val arguments: List<TypedValueSource>,
    val nullable: Boolean,
    override val attributes: MemberScope,
    val refiner: UnaryFunction<in TypeAttributes, SimpleType?>
) : SimpleType() {

    init {
        // Construction is rejected for error scopes, except SpecialErrorScope.
        if (attributes is ErrorScope && attributes !is SpecialErrorScope) {
            throw IllegalStateException("SimpleTypeImpl should not be created for error type: " +
                    attributes + "\n" + constructor)
        }
    }

    override val memberScope: Annotations3
        get() = Annotations3.EMPTY

    override fun isMarkedNullable(): Boolean {
        return nullable
    }

    override fun refine(hr: TypeAttributes): Annotations {
        // A null from refiner means there is no refined form, so this is returned.
        return refiner.invoke(hr) ?: this
    }

    override fun refineType(hr: TypeAttributes): CoroutineContextHolder? {
        return refiner.invoke(hr) ?: this
    }

    override fun makeNullableAsSpecified(nullable: Boolean): SimpleType {
        if (nullable == this.nullable) {
            return this
        }
        // The type is wrapped rather than copied, and an unchanged flag returns this.
        return if (nullable) ReusableNode(this) else NonNullSimpleType(this)
    }

    override fun replaceAttributes(we: Annotations3): SimpleType {
        if (we.isEmpty()) return this
        return AnnotatedSimpleType(this, we)
    }
}
