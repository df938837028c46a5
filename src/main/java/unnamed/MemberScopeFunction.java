/*
 * A shared, stateless function that maps a DeclarationScope to its members. Any other input fails
 * the cast.
 */
package unnamed;

public final class MemberScopeFunction implements UnaryFunction {
    public static final MemberScopeFunction INSTANCE = new MemberScopeFunction();

    @Override
    public final Object invoke(Object input) {
        DeclarationScope scope = (DeclarationScope) input;
        return scope.getMembers();
    }
}
