/*
 * Single-argument function whose behavior is chosen by kind, and the type expected of target
 * depends on that kind.
 */
package unnamed;

public final class DispatchFunction implements UnaryFunction {

    public final int kind;

    public final Object target;

    public DispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Kind 0 refines a NodePath with the refiner and settings held by target. Kind 1 adds the
        // argument to the collector in target. Any other kind treats target as a parameter name
        // and adds it to the given method scope with the default qualifier pair. Kinds other than
        // 0 return Unit.
        switch (i) {
            case 0:
                DefaultTypeRefinerImpl typeRefiner = (DefaultTypeRefinerImpl) obj2;
                NodePath nodePath = (NodePath) obj;
                return typeRefiner.refiner.refine(typeRefiner, nodePath, typeRefiner.settings);
            case 1:
                ItemCollector selected = (ItemCollector) obj2;
                selected.add(obj);
                return Unit.INSTANCE;
            default:
                String name = (String) obj2;
                SignatureBuilder.ClassScope.MethodScope methodScope = (SignatureBuilder.ClassScope.MethodScope) obj;
                methodScope.addParameter(name, DefaultQualifiers.first, DefaultQualifiers.second);
                return Unit.INSTANCE;
        }
    }
}
