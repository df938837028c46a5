/*
 * When invoked, builds lookup tables for each TypeMapping constant by resolving both of its class
 * names through the predicates. The result holds a map from each constant to its second type, plus
 * forward (first to second) and backward (second to first) maps between the resolved types.
 */
package unnamed;

import java.util.EnumMap;
import java.util.HashMap;

public final class TypeMappingsFactory implements Thunk {
    public final TypePredicates predicates;

    public TypeMappingsFactory(TypePredicates predicates) {
        this.predicates = predicates;
    }

    @Override
    public final Object invoke() {
        EnumMap<TypeMapping, ResolvedType> byMapping = new EnumMap<>(TypeMapping.class);
        HashMap forward = new HashMap();
        HashMap backward = new HashMap();

        for (TypeMapping pair : TypeMapping.values()) {
            String name = pair.first.qualifiedName();
            if (name == null) {
                // A null name or resolved type is reported with code 47 or 48. It then ends in a
                // NullPointerException, because throw null throws one.
                TypePredicates.reportNull(47);
                throw null;
            }

            TypePredicates pred = this.predicates;
            ResolvedType firstType = pred.resolveClass(name).getType();
            if (firstType == null) {
                TypePredicates.reportNull(48);
                throw null;
            }
            name = pair.second.qualifiedName();
            if (name == null) {
                TypePredicates.reportNull(47);
                throw null;
            }

            ResolvedType secondType = pred.resolveClass(name).getType();
            if (secondType == null) {
                TypePredicates.reportNull(48);
                throw null;
            }
            byMapping.put(pair, secondType);
            // If two constants resolve to the same type, the later constant in values() order
            // overwrites the earlier entry.
            forward.put(firstType, secondType);
            backward.put(secondType, firstType);
        }

        return new TypePredicates.Mappings(byMapping, forward, backward);
    }
}
