/*
 * Describes one parameter of a callable: its index, type, default-value, crossinline, noinline and
 * vararg details, linked to an original parameter. When no original is given, the instance is its
 * own original, and getOriginal follows the chain to its end. copyWithNewIndex builds a copy under
 * a new owner, name and index, without the original link or source. The nested lazy variant also
 * carries a deferred list of destructuring variables.
 */
package unnamed

open class ValueParameterImpl(
    containingDeclaration: CallableDescriptor,
    original: ValueParameter?,
    override val index: Int,
    annotations: AnnotationList,
    name: Name,
    type: Annotations,
    val hasDefaultValue: Boolean,
    override val isCrossinline: Boolean,
    override val isNoinline: Boolean,
    override val varargElementType: Annotations?,
    source: SourceRef
) : VariableDescriptorBase(containingDeclaration, annotations, name, type, source), ValueParameter {

    private val original: ValueParameter = original ?: this

    /**
     * The copy's default flag comes from declaresDefaultValueOrIsFakeOverride, so a parameter of a
     * fake override copies as having no default.
     */
    override fun copyWithNewIndex(newOwner: CallableOwner, newName: Name, newIndex: Int): ValueParameter {
        return ValueParameterImpl(
            newOwner,
            null,
            newIndex,
            annotations,
            newName,
            type,
            declaresDefaultValueOrIsFakeOverride(),
            isCrossinline,
            isNoinline,
            varargElementType,
            SourceRef.NONE
        )
    }

    override fun declaresDefaultValue(): Boolean = hasDefaultValue
    override fun getOriginal(): ValueParameter = if (original === this) this else original.getOriginal()

    override fun substitute(substitutor: Substitutor): SubstitutableDescriptor? {
        // An empty substitution returns this unchanged; any other calls Fail.unsupported.
        if (substitutor.substitution.isEmpty()) {
            return this
        }
        Fail.unsupported()
        return null
    }

    override fun getContainingDeclaration(): CallableDescriptor {
        return super.getContainingDeclaration() as CallableDescriptor
    }

    override fun getVisibility(): FilterCondition = VisibilityValues.LOCAL
    override fun getCompanionObject(): TypedConstant<*>? = null
    /**
     * Each overridden callable contributes its parameter at this same index. For example,
     * parameter 2 maps to valueParameters[2] of every override, so each override needs at least
     * index + 1 parameters.
     */
    override fun getOverriddenDescriptors(): Collection<ValueParameter> = getContainingDeclaration().getOverriddenDescriptors().map {
        it.valueParameters[index]
    }

    override fun <R : Any?, D : Any?> accept(visitor: DescriptorVisitor<R, D>, r: D): R = visitor.visitValueParameter(this, r)

    override fun declaresDefaultValueOrIsFakeOverride(): Boolean {
        // True only when a default is declared and the owner's kind is not FAKE_OVERRIDE. The cast
        // requires the owner to be a CategoryNode.
        return hasDefaultValue && (getContainingDeclaration() as CategoryNode).getKind() != CategoryNode.CopyOptions.FAKE_OVERRIDE
    }

    /**
     * The source is reported as the original parameter rather than the SourceRef given to the
     * constructor.
     */
    override fun getSource(): CallableDescriptor = getOriginal()

    class LazyValueParameterImpl(
        containingDeclaration: CallableDescriptor,
        original: ValueParameter?,
        index: Int,
        annotations: AnnotationList,
        name: Name,
        type: Annotations,
        hasDefaultValue: Boolean,
        isCrossinline: Boolean,
        isNoinline: Boolean,
        outType: Annotations?,
        source: SourceRef,
        destructuringVariables: Function0<List<DestructuringVariable>>
    ) : ValueParameterImpl(
        containingDeclaration, original, index, annotations, name, type,
        hasDefaultValue, isCrossinline, isNoinline, outType, source
    ) {
        // Holds the destructuring-variable supplier so the list is requested only when read.
        val lazyValue = LazyValue(destructuringVariables)

        // The copy's supplier reads this instance's lazyValue, so copies resolve the list through
        // the source parameter's holder.
        override fun copyWithNewIndex(newOwner: CallableOwner, newName: Name, newIndex: Int): ValueParameter {
            return LazyValueParameterImpl(
                newOwner,
                null,
                newIndex,
                annotations,
                newName,
                type,
                declaresDefaultValueOrIsFakeOverride(),
                isCrossinline,
                isNoinline,
                varargElementType,
                SourceRef.NONE,
                { lazyValue.value }
            )
        }
    }
}
