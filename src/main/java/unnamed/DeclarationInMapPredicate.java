/*
 * Returns TRUE only for a CategoryNode whose copy option is DECLARATION and whose container's
 * class id is a key of StandardNames.CLASS_NAMES; every other node gives FALSE.
 */
package unnamed;

public final class DeclarationInMapPredicate implements UnaryFunction {
    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        CategoryNode categoryNode = (CategoryNode) obj;
        if (categoryNode.getCopyOptions() == CategoryNode.CopyOptions.DECLARATION) {
            ClassDescriptorNode container = categoryNode.getContainer();
            // A null container throws NullPointerException here. A container that is not a
            // ClassDescriptor throws ClassCastException on the next line.
            container.getClass();
            ClassDescriptor classDescriptor = (ClassDescriptor) container;
            String name = StandardNames.NAME;
            if (StandardNames.CLASS_NAMES.containsKey(ClassMapper.getClassId(classDescriptor))) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
