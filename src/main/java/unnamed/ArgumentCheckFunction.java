/*
 * A function object whose behaviour is chosen by a fixed kind. Kind 0 wraps a Class, kind 1 checks
 * a function's last parameter, and any other kind tests a type's classifier; the three shared
 * instances cover these kinds.
 */
package unnamed;

import java.util.List;

public final class ArgumentCheckFunction implements UnaryFunction {
    public static final ArgumentCheckFunction CLASS_WRAPPER = new ArgumentCheckFunction(0);
    public static final ArgumentCheckFunction INSTANCE = new ArgumentCheckFunction(1);
    public static final ArgumentCheckFunction CLASSIFIER_CHECK = new ArgumentCheckFunction(2);
    public final int kind;

    public ArgumentCheckFunction(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                Class c = (Class) o;
                ClassRegistry registry = ClassRegistries.DEFAULT;
                return new ClassWrapper(c);
            }
            case 1: {
                CallableDeclaration functionDescriptor = (FunctionDeclaration) o;
                ParameterChecks checks = ParameterChecks.INSTANCE;
                List<ValueParameter> valueParameters = functionDescriptor.getValueParameters();
                ValueParameter valueParameterDescriptor = CollectionUtils.lastOrNull(valueParameters);
                // Returns null (passing) only when a last parameter exists, has no default value
                // and is not a vararg. A function with no parameters therefore also gets the
                // message.
                return valueParameterDescriptor != null && !DeclarationUtils.declaresDefaultValue(valueParameterDescriptor) && valueParameterDescriptor.getVarargElementType() == null ? null
                        : "last parameter should not have a default value or be a vararg";
            }
            default: {
                TypeBase type = (ConcreteType) o;
                Classifier classifier = type.getTypeConstructor().getClassifier();
                // This returns a Boolean rather than a message: true only for a non-null
                // classifier that is a type parameter or a type alias.
                return classifier != null && (classifier instanceof TypeParameterClassifier || classifier instanceof TypeAliasClassifier);
            }
        }
    }
}
