/*
 * Simple type that carries its own constructor, scope, arguments and nullability. It builds a
 * display name by formatting the presentation pattern with the given args. Annotation, attribute
 * and refinement changes all return this same instance, so only makeNullable yields a new object.
 */
package unnamed

class ErrorSimpleType(
    override val constructor: TypeConstructor,
    override val memberScope: MemberScope,
    val presentation: PresentationFormat,
    val argumentList: List<TypedValueSource>, val nullable: Boolean, vararg val formatArgs: String
) : SimpleType() {
    val presentableName: String

    init {
        // Too few args for the pattern's placeholders, or a mismatched type, make String.format
        // throw during construction. For example, pattern "%s" with args ["x"] gives "x".
        presentableName = java.lang.String.format(this.presentation.pattern, *this.formatArgs)
    }

    override fun getAnnotations(): Annotations3 {
        return Annotations3.EMPTY
    }

    override fun getArguments(): List<TypedValueSource> {
        return this.argumentList
    }

    override fun isMarkedNullable(): Boolean {
        return this.nullable
    }

    override fun replaceAnnotations(annotations: Annotations3): CoroutineContextHolder {
        return this
    }

    override fun refine(attributes: Modality): Annotations {
        return this
    }

    override fun makeNullable(newNullable: Boolean): SimpleType {
        // Rebuilds the type with only its nullability changed, formatting the name again from the
        // same pattern and args.
        return ErrorSimpleType(this.constructor, this.memberScope, this.presentation, this.getArguments(), newNullable, *this.formatArgs.copyOf())
    }

    /**
     * The new annotations are dropped rather than attached, and getAnnotations stays EMPTY.
     */
    override fun withAnnotations(newAnnotations: Annotations3): SimpleType {
        return this
    }

    override fun replaceAttributes(attributes: Modality): CoroutineContextHolder {
        return this
    }
}
