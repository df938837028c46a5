/*
 * Pairs a simple type with an annotations value and keeps the two together through every
 * transformation. Refinement goes through copyWith, which refines both parts. Nullability and
 * attribute changes rebuild the delegate first and then reattach the annotations via
 * MediaHelpers.attachDispatcher. replaceDelegate swaps only the type and keeps the annotations.
 */
package unnamed

class EnhancedFlexibleType(
    @JvmField val delegate: SimpleType,
    @JvmField val annotations: Annotations
) : FlexibleType(), ContextWrapper2 {

    override fun refine(kotlinTypeRefiner: TypeAttributes): CoroutineContextHolder? {
        return copyWith(kotlinTypeRefiner)
    }

    override fun replaceAttributes(
        newAttributes: Annotations3
    ): SimpleType {
        // The result is cast to SimpleType, so attachDispatcher must return one here; otherwise a
        // ClassCastException is thrown.
        val payload: CoroutineContextHolder? =
            MediaHelpers.attachDispatcher(
                delegate.replaceAttributes(newAttributes),
                annotations
            )
        return payload as SimpleType
    }

    override fun getDelegate(): CoroutineContextHolder? {
        return delegate
    }

    override fun getDelegateType(): SimpleType {
        return delegate
    }

    override fun refineType(kotlinTypeRefiner: TypeAttributes): SimpleType {
        return copyWith(kotlinTypeRefiner)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): SimpleType {
        // The annotations are unwrapped and given the same nullability as the delegate, so both
        // parts carry the requested nullability.
        val payload: CoroutineContextHolder? =
            MediaHelpers.attachDispatcher(
                delegate.makeNullableAsSpecified(newNullability),
                annotations.unwrap().withNullability(newNullability)
            )
        return payload as SimpleType
    }

    override fun replaceDelegate(delegate: SimpleType): FlexibleType? {
        return EnhancedFlexibleType(delegate, annotations)
    }

    override fun copyWith(kotlinTypeRefiner: TypeAttributes): EnhancedFlexibleType {
        return EnhancedFlexibleType(
            kotlinTypeRefiner.refineKotlinType(delegate) as SimpleType,
            kotlinTypeRefiner.refineKotlinType(annotations)
        )
    }

    override fun getAnnotations(): Annotations? {
        return this.annotations
    }

    override fun toString(): String {
        return "[@EnhancedForWarnings($annotations)] $delegate"
    }
}
