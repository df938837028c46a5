/*
 * Adds one parameter to a method being declared, named by the stored name and typed as a single
 * string, and returns Unit.
 */
package unnamed;

public final class NamedActionInvoker implements UnaryFunction {
    
    public final String name;

    public NamedActionInvoker(String name) {
        this.name = name;
    }

    @Override
    public final Object invoke(final Object classBuilder) {
        final SignatureDsl.Declaration.MethodScope methodScope = (SignatureDsl.Declaration.MethodScope) classBuilder;
        final TypeDescriptor[] parameterTypes = {Primitives.STRING};
        methodScope.addParameter(this.name, parameterTypes);
        return Unit.INSTANCE;
    }
}
