/*
 * Acts as a SUCCESS_ONLY override condition for Java methods without type parameters. It passes
 * only when the basic checks raise no problem and every parameter, return and receiver type has no
 * arguments or is raw. The super member, after raw-type substitution with its type parameters
 * stripped, must also be overridable by the Java method.
 */
package unnamed

/**
 * Checks whether a Java method can override a super member after raw substitution; the answer is
 * either OVERRIDABLE or UNKNOWN.
 */
class OverridabilityChecker : OverridabilityCondition {

    override val contract: OverridabilityCondition.Contract
        get() = OverridabilityCondition.Contract.SUCCESS_ONLY

    override fun getOverridability(superDescriptor: CallableElement, subDescriptor: CallableElement, classDescriptor: ClassDescriptor): OverridabilityCondition.Result {
        if (subDescriptor is JavaMethodMember) {
            val function: FunctionDescriptorBase = subDescriptor
            // Generic Java methods, and subs that are not Java methods, fall through to UNKNOWN.
            if (function.getTypeParameters().isEmpty()) {
                val basicProblem = OverridingChecks.getBasicProblem(superDescriptor, subDescriptor)
                // A basic problem with a non-null result also ends in UNKNOWN.
                if (basicProblem?.result == null) {
                    val parameterTypes = MappingSequence(CollectionIterable(function.getValueParameters()), ValueParameterTypeMapper)
                    val returnType = function.returnType
                    val withReturnType = Lists.flatten(JoinAppender.sequenceOf(arrayOf<ElementSequence<*>>(parameterTypes, SingleItemSequence(returnType))))
                    val receiver = function.extensionReceiver
                    val receiverTypes = NullableLists.listOfNotNull(receiver?.getType())
                    // Types are checked in order: parameters, then the return type, then the
                    // extension receiver if there is one.
                    val allTypes = Lists.flatten(JoinAppender.sequenceOf(arrayOf<ElementSequence<*>>(withReturnType, CollectionIterable(receiverTypes))))
                    val iterator = FlatMapSequence.FlatIterator(allTypes)

                    // For example, parameters of type String and raw List pass every type, while a
                    // parameter of type List<String> that is not raw stops the loop at that type.
                    while (true) {
                        if (!iterator.hasNext()) {
                            // Reached only after every type passes; a null substitution ends in
                            // UNKNOWN.
                            var substitutedSuperMember: CallableElement = superDescriptor.substitute(Substitutor.create(RawTypeSubstitution())) ?: break
                            if (substitutedSuperMember is FunctionMember) {
                                val typeParameters = substitutedSuperMember.getTypeParameters()
                                if (!typeParameters.isEmpty()) {
                                    // Drops the super member's type parameters, so raw
                                    // substitution alone decides the match against a non-generic
                                    // sub.
                                    substitutedSuperMember = substitutedSuperMember.newCopyBuilder().withoutTypeParameters().build()
                                }
                            }
                            // Any outcome other than OVERRIDABLE falls through to UNKNOWN, never
                            // to a failure.
                            val outcome = OverridingChecks.DEFAULT.isOverridableBy(substitutedSuperMember, subDescriptor, false).result

                            when (outcome) {
                                OverridingChecks.CompatibilityInfo.Outcome.OVERRIDABLE -> return OverridabilityCondition.Result.OVERRIDABLE
                                else -> {}
                            }
                            break
                        }
                        val type = iterator.next() as TypeRef
                        // A type with arguments that is not raw ends the check.
                        if (!(type.getArguments().isEmpty() || type.unwrap() is RawType)) {
                            break
                        }
                    }
                }
            }
        }
        return OverridabilityCondition.Result.UNKNOWN
    }
}
