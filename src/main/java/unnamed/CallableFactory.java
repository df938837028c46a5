/*
 * Builds one of two results depending on type. Type 0 resolves every member key of a
 * ProviderHolder's class data into a MemberScope array. Any other type works out how to call a
 * CallableContext's function. It first classifies the descriptor, then finds a matching Java
 * Method or Constructor and wraps it as a Caller. By-name varargs callables and plain Java method
 * lists skip that lookup and return a CallPlan instead. When no executable can be found, the
 * result is null. The target must be a ProviderHolder for type 0 and a CallableContext for every
 * other type.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CallableFactory implements Function0 {
    /**
     * Selects the branch in invoke: 0 builds the member-scope array, and any other value builds a
     * caller or call plan.
     */
    public final int type;
    /**
     * Cast to ProviderHolder or CallableContext according to type, so a mismatched pair fails with
     * ClassCastException at invoke time.
     */
    public final Object target;

    public CallableFactory(Object callableContext, int i) {
        this.type = i;
        this.target = callableContext;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ProviderHolder providerHolder = (ProviderHolder) this.target;
                ClassData classData = providerHolder.data;
                // The members map is read through the first entry of ClassData.PROPERTIES, and
                // only its values are used as keys to resolve.
                Iterable mutableValues = ((Map) Delegates.getValue(classData.members, ClassData.PROPERTIES[0])).values();
                ArrayList arrayList = new ArrayList<>();
                for (MemberKey memberKey : (Iterable<MemberKey>) mutableValues) {
                    ResolvedMember resolve = providerHolder.loader.context.resolver.resolve(classData, memberKey);
                    // Keys the resolver cannot handle come back null and are skipped, so the array
                    // may be shorter than the map or empty.
                    if (resolve != null) {
                        arrayList.add(resolve);
                    }
                }
                // The list passes through CollectionUtils.filterValid and is then copied into a
                // MemberScope array, so every surviving element must be a MemberScope or the copy
                // fails.
                return (MemberScope[]) CollectionUtils.filterValid(arrayList).toArray(new MemberScope[0]);
            }
            default: {
                CallableContext callableContext = (CallableContext) this.target;
                ClassPathInfo classPathInfo = DescriptionBuilder.INSTANCE;
                FunctionDescriptor functionDescriptor = callableContext.descriptor();
                FormatterConfig formatterConfig = callableContext.config;
                // The kind decides the path: Signature looks up a method by signature, ByName
                // looks up a constructor or builds a varargs plan, Methods builds a plan from Java
                // methods, and any other kind leaves no executable.
                CallableKind describe = DescriptionBuilder.describe(functionDescriptor);
                Caller caller = null;
                Executable javaInfo;
                if (describe instanceof CallableKind.Signature) {
                    DeclarationNode descriptor = callableContext.descriptor();
                    DeclarationNode containingDeclaration = descriptor.getContainingDeclaration();
                    // A sealed-class member that declares default arguments is rejected with
                    // ContractViolationError before any lookup is tried.
                    if (DescriptorUtils.isSealedClassDescriptor(containingDeclaration) && descriptor instanceof FunctionWithDefaults && ((FunctionWithDefaults) descriptor).hasDefaultArguments()) {
                        throw new ContractViolationError(callableContext.descriptor().getContainingDeclaration() + " cannot have default arguments");
                    }
                    FunctionDescriptor descriptor2 = callableContext.descriptor();
                    List<ValueParameterDescriptor> parameters = descriptor2.getValueParameters();
                    FunctionDescriptor findDefaultValueContainer;
                    // For a static member of an inline class whose own parameters declare no default values,
                    // look for an overridden function that does declare them.
                    resolved:
                    {
                        useOwn:
                        {
                            checkOverridden:
                            {
                                // Leaving checkOverridden reaches the overridden-function search,
                                // leaving useOwn reaches the null assignment below, and leaving
                                // resolved keeps a found container; an empty parameter list falls
                                // straight through to the search.
                                if (!parameters.isEmpty()) {
                                    Iterator<ValueParameterDescriptor> iterator = parameters.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break checkOverridden;
                                        }
                                    } while (!iterator.next().declaresDefaultValue());
                                    // One own parameter with a default value is enough to use the
                                    // function's own signature, because this jump lands on the
                                    // null assignment.
                                    break useOwn;
                                }
                            }
                            DeclarationNode ownContainer = descriptor2.getContainingDeclaration();
                            if (DescriptorUtils.isInlineClassDescriptor(ownContainer)) {
                                Member member = callableContext.memberCaller().getMember();
                                // getClass serves as a null check on the reflected member before
                                // its modifiers are read.
                                member.getClass();
                                if (Modifier.isStatic(member.getModifiers())) {
                                    // Overridden descriptors are scanned in sequence order, and
                                    // the first one having at least one parameter that declares a
                                    // default value is chosen.
                                    DescriptorSequence overridden = OverrideUtils.allOverridden(descriptor2);
                                    DescriptorSequence.SequenceIterator candidates = new DescriptorSequence.SequenceIterator(overridden);
                                    search:
                                    while (true) {
                                        Object candidate;
                                        if (candidates.hasNext()) {
                                            candidate = candidates.next();
                                            List<ValueParameterDescriptor> candidateParameters = ((CallableDescriptor) candidate).getValueParameters();
                                            if (candidateParameters.isEmpty()) {
                                                // A candidate with no parameters, or none declaring
                                                // a default value, is skipped by continuing the
                                                // search.
                                                continue;
                                            }
                                            Iterator<ValueParameterDescriptor> parameterIterator = candidateParameters.iterator();
                                            do {
                                                if (!parameterIterator.hasNext()) {
                                                    continue search;
                                                }
                                            } while (!parameterIterator.next().declaresDefaultValue());
                                        } else {
                                            candidate = null;
                                        }
                                        // A found candidate is used only if it is a
                                        // FunctionDescriptor; when the sequence runs out, the
                                        // candidate is null and this test also fails.
                                        if (candidate instanceof FunctionDescriptor) {
                                            findDefaultValueContainer = (FunctionDescriptor) candidate;
                                            break resolved;
                                        }
                                        // Leaving the search without a usable candidate falls
                                        // through to the null assignment, so the function's own
                                        // signature is used.
                                        break;
                                    }
                                }
                            }
                        }
                        findDefaultValueContainer = null;
                    }
                    if (findDefaultValueContainer != null) {
                        ConcatenatedKey key = ((CallableKind.Signature) DescriptionBuilder.describe(findDefaultValueContainer)).signature;
                        // The container's signature is looked up with true as the last argument,
                        // whereas the own-signature path passes true only for a non-static member.
                        javaInfo = formatterConfig.findMethod(key.first, key.second, true);
                    } else {
                        ConcatenatedKey key2 = ((CallableKind.Signature) describe).signature;
                        String str = key2.first;
                        String str2 = key2.second;
                        Member member2 = callableContext.memberCaller().getMember();
                        member2.getClass();
                        javaInfo = formatterConfig.findMethod(str, str2, !Modifier.isStatic(member2.getModifiers()));
                    }
                } else {
                    boolean byName = describe instanceof CallableKind.ByName;
                    // Both CallPlan results below use CALL_BY_NAME.
                    CallPlan.Mode mode = CallPlan.Mode.CALL_BY_NAME;
                    if (byName) {
                        // A varargs by-name callable skips the constructor lookup and returns a
                        // plan holding the class and the parameter names in declaration order.
                        if (callableContext.isVarArgs()) {
                            Class javaClass = formatterConfig.getJavaClass();
                            Iterable parameters = callableContext.getParameters();
                            ArrayList arrayList2 = new ArrayList<>(CollectionSizing.sizeOrDefault(parameters, 10));
                            for (ParameterDescriptor parameterDescriptor : (Iterable<ParameterDescriptor>) parameters) {
                                String name = parameterDescriptor.getName();
                                name.getClass();
                                arrayList2.add(name);
                            }
                            return new CallPlan(javaClass, arrayList2, mode);
                        }
                        // The key's name is treated as a constructor signature: requireType parses
                        // it, and appendParameterTypes collects the parameter classes into
                        // parameterTypes.
                        String constructorSignature = ((CallableKind.ByName) describe).key.name;
                        Class<?> javaClass = formatterConfig.getJavaClass();
                        ArrayList parameterTypes = new ArrayList<>();
                        FormatterConfig.appendParameterTypes(parameterTypes, formatterConfig.requireType(constructorSignature, false).types, true);
                        Unit unit = Unit.INSTANCE;
                        try {
                            Class[] types = (Class[]) parameterTypes.toArray(new Class[0]);
                            // If the class declares no constructor with exactly these parameter
                            // classes, the executable stays null and invoke returns null.
                            javaInfo = javaClass.getDeclaredConstructor(Arrays.copyOf(types, types.length));
                        } catch (NoSuchMethodException e) {
                            javaInfo = null;
                        }
                    } else {
                        // A Methods kind returns a plan holding the method names in list order
                        // together with the Method list itself, tagged with the JAVA source.
                        if (describe instanceof CallableKind.Methods) {
                            List<Method> list = ((CallableKind.Methods) describe).methods;
                            Class javaClass2 = formatterConfig.getJavaClass();
                            ArrayList arrayList3 = new ArrayList<>(CollectionSizing.sizeOrDefault(list, 10));
                            Iterator<Method> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                arrayList3.add(iterator.next().getName());
                            }
                            return new CallPlan(javaClass2, arrayList3, mode, CallPlan.Source.JAVA, list);
                        }
                        // Any other kind has no executable, so invoke returns null.
                        javaInfo = null;
                    }
                }
                CallerImpl callerImpl;
                if (javaInfo instanceof Constructor) {
                    callerImpl = callableContext.createConstructor((Constructor) javaInfo, callableContext.descriptor(), true);
                } else if (javaInfo instanceof Method) {
                    // An annotated method whose containing class is not inline gets a Bound or
                    // Static CallerImpl built directly with 4, chosen by isBound; inline
                    // containers and unannotated methods go through createMethodCaller with the
                    // member caller's varargs flag.
                    if (callableContext.descriptor().getAnnotations().findAnnotation(TypeUtils.api) != null) {
                        DeclarationNode containingDeclaration2 = callableContext.descriptor().getContainingDeclaration();
                        containingDeclaration2.getClass();
                        // The cast requires the containing declaration to be a ClassDescriptor; a
                        // null container fails first at getClass.
                        if (!((ClassDescriptor) containingDeclaration2).isInline()) {
                            Method method2 = (Method) javaInfo;
                            if (callableContext.isBound()) {
                                callerImpl = new CallerImpl.Method.Bound(4, method2, false);
                            } else {
                                callerImpl = new CallerImpl.Method.Static(4, method2, true);
                            }
                        } else {
                            callerImpl = callableContext.createMethodCaller((Method) javaInfo, callableContext.memberCaller().isVarArgs());
                        }
                    } else {
                        callerImpl = callableContext.createMethodCaller((Method) javaInfo, callableContext.memberCaller().isVarArgs());
                    }
                } else {
                    callerImpl = null;
                }
                // Only a non-null CallerImpl is wrapped by MemberCallers.create; otherwise invoke
                // returns null.
                if (callerImpl != null) {
                    caller = MemberCallers.create(callableContext.descriptor(), callerImpl, true);
                }
                return caller;
            }
        }
    }
}
