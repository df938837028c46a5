package unnamed;

/**
 * Matches a type whose classifier has both the short name and the qualified name of a
 * well-known target name.
 *
 */
public final class DeclarationNameMatcher implements UnaryFunction {
    public static final DeclarationNameMatcher INSTANCE = new DeclarationNameMatcher();

    @Override
    public final Object invoke(Object obj) {
        ClassDescriptor2 descriptor = ((TypeNode) obj).getTypeConstructor().getDeclarationDescriptor();
        // A type with no declared classifier never matches.
        if (descriptor == null) {
            return Boolean.FALSE;
        }
        Name name = descriptor.getName();
        QualifiedName target = WellKnownNames.TARGET_FQ_NAME;
        // Because of &&, the qualified name is only computed once the short name already matches.
        return ObjectUtils.areEqual(name, target.value.shortName())
                && ObjectUtils.areEqual(DescriptorNames.fqNameOf(descriptor), target);
    }
}
