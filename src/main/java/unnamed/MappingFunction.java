/*
 * A single UnaryFunction whose kind picks the mapping. Kind 0 wraps an AnnotationGroup in a
 * CollectionIterable, and kind 1 normalizes a Name. Any other kind collects the supertypes of a
 * CategoryNode. The argument must be of the type its kind casts to, or invoke throws
 * ClassCastException.
 */
package unnamed;

/**
 * Consolidated function implementations.
 */
public final class MappingFunction implements UnaryFunction {
    public static final MappingFunction ANNOTATIONS_MAPPER = new MappingFunction(0);
    public static final MappingFunction NAME_MAPPER = new MappingFunction(1);
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                AnnotationGroup it = (AnnotationGroup) arg;
                return new CollectionIterable(it);
            }
            case 1: {
                Name it = (Name) arg;
                return NameUtils.normalize(it);
            }
            // Every kind other than 0 and 1 lands here, though only kinds 0 and 1 have shared
            // instances.
            default: {
                CategoryNode it = (CategoryNode) arg;
                return DescriptorUtils.collectSupertypes(it);
            }
        }
    }
}
