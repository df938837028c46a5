/*
 * Describes a function declaration: flag queries such as infix, inline, operator and suspend,
 * links back to its original and base declaration, type substitution, and a builder for altered
 * copies. The builder's setters return the builder so calls chain, and build returns the copy as
 * type D. The setters declared with a raw Builder drop that type argument, so a chain through them
 * reaches a build typed only as FunctionDescriptor.
 */
package unnamed;

import java.util.List;

public interface FunctionDescriptor extends CategoryNode {

    boolean hasStableParameterNames();

    FunctionDescriptor getBaseDescriptor();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    boolean isExpect();

    boolean isExternal();

    FunctionDescriptor substitute(TypeSubstitutor substitutor);

    FunctionDescriptor getOriginal();

    /**
     * The wildcard lets each descriptor subtype hand out a builder that builds its own subtype.
     */
    Builder<? extends FunctionDescriptor> newCopyBuilder();

    interface Builder<D extends FunctionDescriptor> {
        Builder<D> setOriginal();

        Builder<D> setKind(CategoryNode.DescriptorKind kind);

        Builder<D> setValueParameters(List<ValueParameter> parameters);

        Builder<D> setReturnType(Annotations type);

        Builder<D> setDispatchReceiverParameter(FilterCondition receiverParameter);

        Builder<D> setModality(Modality modality);

        Builder<D> setVisibility(ReceiverParameter visibility);

        Builder setSubstitution();

        Builder setPreserveSource();

        Builder<D> setName(Name name);

        Builder<D> setDropOriginal();

        Builder<D> setCopyOverrides();

        Builder setInstance();

        Builder<D> setRealSource();

        Builder<D> setContainingDeclaration(ClassDescriptor2 containingDeclaration);

        Builder<D> setUserData(CopyOptions userData);

        Builder<D> setAnnotations(Annotations2 annotations);

        Builder substitute(SubstitutionMap substitution);

        D build();
    }
}
