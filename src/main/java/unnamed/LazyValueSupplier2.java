/*
 * Supplies one of three values chosen by kind from source. The constructor takes source first and
 * kind second.
 */
package unnamed;

import java.util.Collection;

public final class LazyValueSupplier2 implements ValueSupplier {
    public final int kind;
    public final Object source;

    public LazyValueSupplier2(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0: {
                ModuleDefinitions.Module module = (ModuleDefinitions.Module) obj;
                PropertyDelegates.Lazy addedEntries = module.addedEntries;
                PropertyRef<Object>[] properties = ModuleDefinitions.Module.properties;
                PropertyRef<Object> addedProperty = properties[9];
                // Both collections come from lazy delegates, so the first invoke may compute them.
                Collection added = (Collection) addedEntries.invoke();
                PropertyDelegates.Lazy baseEntries = module.baseEntries;
                PropertyRef<Object> baseProperty = properties[11];
                Collection base = (Collection) baseEntries.invoke();
                // Base entries are passed first and added entries second.
                return CollectionUtils3.merge(base, added);
            }
            case 1:
                // The second argument is always true in this branch.
                return DescriptorResolver.resolve((Descriptors.Entry) obj, true);
            default:
                // Looks up defaultName in the scope and returns the unwrapped result.
                return ((DeclarationScope) obj).lookup(StandardNames2.defaultName).unwrap();
        }
    }
}
