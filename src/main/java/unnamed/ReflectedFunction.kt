/*
 * Describes a callable element: call takes positional arguments, callBy takes arguments keyed by
 * parameter descriptor, and the rest report its name, parameters, types, visibility and modifiers.
 */
package unnamed

interface ReflectedFunction<R> : ReflectedElement {
    abstract fun call(vararg p0: Any?): R

    abstract fun callBy(p0: Map<ParameterDescriptor, Any?>): R

    abstract fun getName(): String

    abstract fun getParameters(): List<ParameterDescriptor>

    abstract fun getReturnType(): SearchFilterState?

    abstract fun getTypeParameters(): List<TypeParameter>

    abstract fun getVisibility(): VisibilityKind?

    abstract fun isAbstract(): Boolean

    abstract fun isFinal(): Boolean

    abstract fun isOpen(): Boolean

    abstract fun isSuspend(): Boolean

}
