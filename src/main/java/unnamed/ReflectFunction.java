/*
 * Single-argument function over descriptors with three shared instances, chosen by kind. Kind 0
 * converts a value parameter's type, kind 1 returns a callable's receiver parameter type, and kind
 * 2 tests whether a member resolves to one of the special erased-signature kinds.
 */
package unnamed;

public final class ReflectFunction implements UnaryFunction {
    public static final ReflectFunction RETURN_TYPE = new ReflectFunction(0);
    public static final ReflectFunction VALUE_TYPE = new ReflectFunction(1);
    public static final ReflectFunction PARAMETER_CHECK = new ReflectFunction(2);
    public final int kind;

    public ReflectFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                ParameterDescriptor valueParameterDescriptor = (ParameterDescriptor) obj;
                return TypeConversions.convert(valueParameterDescriptor.getType());
            case 1:
                CallableDescriptor variableDescriptor = (CategoryNode) obj;
                // A null receiver parameter would fail on the getType call below.
                ReceiverParameter receiverParameter = variableDescriptor.getReceiverParameter();
                SimpleType type = receiverParameter.getType();
                return type;
            default:
                CategoryNode classifierDescriptor = (CategoryNode) obj;
                // Only candidates whose name is in the erased-names set are examined further;
                // everything else yields false.
                if (TypePredicates.isCandidate(classifierDescriptor)) {
                    int size = BuiltinIndex.size;
                    boolean contains = SpecialSignatures.erasedNames.contains(classifierDescriptor.getName());
                    SpecialSignatures.SignatureKind signatureKind = null;
                    if (contains) {
                        // If no matching descriptor is found, or it has no JVM signature,
                        // signatureKind stays null and the result is false.
                        CategoryNode functionDescriptor = OverrideUtils.firstMatching(classifierDescriptor, OverridePredicates.erasedParameter);
                        if (functionDescriptor != null) {
                            String signature = SignatureUtils.jvmSignature(functionDescriptor);
                            if (signature != null) {
                                // A signature in the collection set is ONE_COLLECTION_PARAMETER;
                                // otherwise a signature whose default value is NULL is
                                // OBJECT_PARAMETER_GENERIC, and any other is
                                // OBJECT_PARAMETER_NON_GENERIC.
                                signatureKind = SpecialSignatures.collectionSignatures.contains(signature)
                                        ? SpecialSignatures.SignatureKind.ONE_COLLECTION_PARAMETER
                                        : (SpecialSignatures.DefaultValue) MapUtils.getValue(SpecialSignatures.defaultValues, signature) == SpecialSignatures.DefaultValue.NULL
                                        ? SpecialSignatures.SignatureKind.OBJECT_PARAMETER_GENERIC
                                        : SpecialSignatures.SignatureKind.OBJECT_PARAMETER_NON_GENERIC;
                            }
                        }
                    }
                    // Any non-null kind counts, so the result only tells whether a special
                    // signature was found, not which kind.
                    if (signatureKind != null) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
