/*
 * Computes a value on demand, with the int type set at construction deciding how the single target
 * is read. Type 0 turns a ReflectedFunction into a Caller. It maps the function's descriptor to a
 * JVM signature and resolves that signature to a Java constructor or method, or builds an
 * annotation-constructor caller at once. It then picks a constructor, instance, bound or static
 * caller and wraps it for value classes. Type 1 resolves KClassData, and any other type turns an
 * OptionalValue into a one-element converted list or the empty list.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CallerComputation implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the default branch; target must
     * be of the class that branch casts to, or invoke throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public CallerComputation(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ReflectedFunction function = (ReflectedFunction) this.target;
                ClassIdentifier voidClassId = SignatureMapper.JAVA_LANG_VOID;
                FunctionDescriptor descriptor = function.getDescriptor();
                DeclarationContainer container = function.container;
                FunctionSignature signature = SignatureMapper.mapSignature(descriptor);
                boolean isKotlinConstructor = signature instanceof FunctionSignature.KotlinConstructor;
                Object member = null;
                // Both annotation-constructor paths below pass this positional mode.
                AnnotationConstructorCaller.CallMode callMode = AnnotationConstructorCaller.CallMode.POSITIONAL_CALL;
                if (isKotlinConstructor) {
                    // Kotlin annotation constructors return early with the parameter names in
                    // iteration order, so they skip the value-class wrapping applied at the end.
                    if (function.isAnnotationConstructor()) {
                        Class jClass = container.getJClass();
                        Iterable parameters = function.getParameters();
                        ArrayList names = new ArrayList<>(CollectionSizing.sizeOrDefault(parameters, 10));
                        for (ParamInfo parameter : (Iterable<ParamInfo>) parameters) {
                            String name = parameter.getName();
                            // getClass() is called only so that a null parameter name fails with
                            // NullPointerException before it reaches the list.
                            name.getClass();
                            names.add(name);
                        }
                        return new AnnotationConstructorCaller(jClass, names, callMode);
                    }
                    // The second element of the constructor signature is parsed into parameter
                    // classes, which are then matched against the declared constructors of the
                    // container's class.
                    String desc = ((FunctionSignature.KotlinConstructor) signature).signature.second;
                    container.getClass();
                    desc.getClass();
                    Class<?> declaringClass = container.getJClass();
                    ArrayList parameterTypes = container.parseParameterTypes(desc, false).types;
                    try {
                        Class[] types = (Class[]) parameterTypes.toArray(new Class[0]);
                        // If no declared constructor matches, member stays null and the check
                        // further down throws ContractViolationError; a null is never returned
                        // from here.
                        member = declaringClass.getDeclaredConstructor(Arrays.copyOf(types, types.length));
                    } catch (NoSuchMethodException e) {
                        // no matching constructor: member stays null
                    }
                } else if (signature instanceof FunctionSignature.KotlinFunction) {
                    DeclarationDescriptor declaration = function.getDescriptor();
                    DeclarationDescriptor containingDeclaration = declaration.getContainingDeclaration();
                    containingDeclaration.getClass();
                    // A primary constructor whose containing declaration passes
                    // isSealedClassDescriptor gets a BoxedConstructor instead; requireNonNull
                    // throws if the descriptor has no return type.
                    if (DescriptorUtils.isSealedClassDescriptor(containingDeclaration) && declaration instanceof ConstructorDescriptor && ((ConstructorDescriptor) declaration).isPrimary()) {
                        return new ValueClassCallers.BoxedConstructor(function.getDescriptor(), container, ((FunctionSignature.KotlinFunction) signature).signature.second, Objects.requireNonNull(function.getDescriptor().getReturnType()));
                    }
                    JvmSignatures.ConcatenatedKey concatenatedKey = ((FunctionSignature.KotlinFunction) signature).signature;
                    // The method is looked up by both parts of the signature; if the result is
                    // neither a Method nor a Constructor, the check below throws.
                    member = container.findMethod(concatenatedKey.first, concatenatedKey.second);
                } else if (signature instanceof FunctionSignature.JavaConstructor) {
                    member = ((FunctionSignature.JavaConstructor) signature).constructor;
                    member.getClass();
                } else {
                    if (!(signature instanceof FunctionSignature.JavaMethod)) {
                        if (signature instanceof FunctionSignature.FakeAnnotationConstructor) {
                            // Java annotation types get a caller whose names are the annotation's
                            // method names in list order, together with the methods themselves and
                            // the JAVA origin.
                            List<Method> methods = ((FunctionSignature.FakeAnnotationConstructor) signature).methods;
                            Class jClass = container.getJClass();
                            ArrayList names = new ArrayList<>(CollectionSizing.sizeOrDefault(methods, 10));
                            Iterator<Method> iterator = methods.iterator();
                            while (iterator.hasNext()) {
                                names.add(iterator.next().getName());
                            }
                            return new AnnotationConstructorCaller(jClass, names, callMode, AnnotationConstructorCaller.Origin.JAVA, methods);
                        }
                        Errors.noWhenBranchMatched();
                        return member;
                    }
                    member = ((FunctionSignature.JavaMethod) signature).method;
                    member.getClass();
                }
                Caller caller;
                // At this point member is a Constructor, a Method or null; null and anything else
                // throw ContractViolationError naming both the descriptor and the member.
                if (member instanceof Constructor) {
                    caller = function.createConstructorCaller((Constructor) member, function.getDescriptor(), false);
                } else {
                    if (!(member instanceof Method)) {
                        throw new ContractViolationError("Could not compute caller for function: " + function.getDescriptor() + " (member = " + member + ")");
                    }
                    Method javaMethod = (Method) member;
                    // Non-static methods become BoundInstance, with the bound receiver coerced to
                    // the descriptor, or plain Instance. Static methods whose descriptor carries
                    // TypeUtils.annotationClass become BoundStatic or Static. Other static methods
                    // go through createStaticMethodCaller.
                    caller = !Modifier.isStatic(javaMethod.getModifiers())
                            ? function.isBound() ? new Caller.MethodCaller.BoundInstance(javaMethod, CallerUtils.coerceBoundReceiver(function.boundReceiver, function.getDescriptor())) : new Caller.MethodCaller.Instance(6, javaMethod, false)
                            : function.getDescriptor().getAnnotations().findAnnotation(TypeUtils.annotationClass) != null
                            ? function.isBound() ? new Caller.MethodCaller.BoundStatic(4, javaMethod, false) : new Caller.MethodCaller.Static(4, javaMethod, true)
                            : function.createStaticMethodCaller(javaMethod, false);
                }
                // Every caller built from a constructor or method passes through
                // wrapForValueClasses; the early returns above bypass it.
                member = CallerUtils.wrapForValueClasses(function.getDescriptor(), caller, false);
                return member;
            }
            case 1:
                return ClassDataResolver.resolve((KClassData) this.target);
            default:
                OptionalValue optionalValue = (OptionalValue) this.target;
                // A present value yields a list holding its converted form; an absent one yields
                // the shared EmptyList instance.
                return optionalValue.present ? CollectionBuilders.listOf(ValueConverters.convert(optionalValue.value)) : EmptyList.INSTANCE;
        }
    }
}
