/*
 * Top-level helpers over descriptors: walking overridden members, mapping a descriptor to its path
 * or class id, and small type lookups. Several delegate to ItemMapperHost walks that start from a
 * one-element list and follow the neighbors given by a handler or neighbor object.
 */
package unnamed

// Loading this file also creates the "value" name.
@JvmField
val VALUE_INDEX: Int = run {
    Name.identifier("value")
    0
}

fun transformType(descriptor: CategoryNode, transform: Function1<*, *>): CategoryNode {
    val result = ObjectRef<CategoryNode>()
    // The ObjectRef is shared with OverriddenTypeHandler together with the transform, and the
    // walk's return value is cast to CategoryNode.
    return ItemMapperHost.dfs(ListUtils.listOfSingle(descriptor), BundleFactory(), OverriddenTypeHandler(result, transform)) as CategoryNode
}

fun collectSupertypes(descriptor: CategoryNode): FlatMapSequence<*, *, *> {
    val self = JoinAppender.sequenceOf(arrayOf(descriptor))
    val overridden = CollectionIterable<CategoryNode>(descriptor.getOverriddenDescriptors())
    val mapper = IndexedLambda(2)
    // Yields the descriptor itself first, then each overridden descriptor mapped through
    // IndexedLambda(2), all flattened into one sequence.
    val all = JoinAppender.sequenceOf(arrayOf<ElementSequence<*>>(self, FlatMapSequence(overridden, mapper, IteratorGetter.ITERATOR)))

    return Lists.flatten(all)
}

fun declaresDefaultValue(parameter: ValueParameter): Boolean {
    val neighbors = ParameterOverridesNeighbors
    // True if the parameter, or any parameter reached through ParameterOverridesNeighbors,
    // declares a default value as checked by DeclaresDefaultValueRef.
    return ItemMapperHost.ifAny(ListUtils.listOfSingle(parameter), neighbors, DeclaresDefaultValueRef)
}

fun getClassDescriptor(node: ClassDescriptorNode): NodePath? {
    val path = DescriptorUtils.getUnsafePath(node)
    // Only a local path yields its cached package; any other path gives null.
    return if (path.isLocal()) path.getCachedPackage() else null
}

fun getPackageFqName(node: ClassDescriptorNode): TypePredicates {
    val module = DescriptorUtils.getModule(node)
    return module.getBuiltIns()
}

fun getOriginalDescriptor(descriptor: CategoryNode): CategoryNode {
    var result: CategoryNode = descriptor
    if (result is PropertyAccessor) {
        result = (result as PropertyAccessor).getCorrespondingProperty()
    }
    return result
}

fun getClassName(node: ClassDescriptorNode): NodePath {
    val path: NodePath? = DescriptorUtils.getSafePath(node)
    if (path != null) {
        return path
    }
    // Without a safe path, the node's name is appended to its containing declaration's unsafe
    // path.
    return DescriptorUtils.getUnsafePath(node.getContainingDeclaration()).child(node.name).getCachedPackage()
}

fun getDefaultVisibility(module: TypeArgument): TypeAttributes.Mode {
    // Returns DEFAULT for every module, whatever the capability lookup finds.
    module.getCapability(BundleFactory.KEY) as CapabilityValue?
    return TypeAttributes.Mode.DEFAULT
}

fun getClassId(descriptor: Descriptor?): ClassPathInfo? {
    if (descriptor != null) {
        val container = descriptor.getContainingDeclaration()
        if (container != null) {
            // Recursion climbs nested classes: a NavigationOwner container ends it with its path
            // plus this name, and a ClassOwner container recurses and then appends this name, so
            // Inner in Outer gives Outer's id plus Inner. Null input, a null container or any
            // other container kind gives null.
            if (container is NavigationOwner) {
                return ClassPathInfo((container as NavigationOwner).getPath(), descriptor.getName()!!)
            }
            if (container is ClassOwner) {
                val classId = getClassId(container as Descriptor)
                if (classId != null) {
                    return classId.child(descriptor.getName())
                }
            }
        }
    }
    return null
}

fun getClassOfType(element: TypedElement): ClassDescriptor? {
    val declaration = element.getType().getTypeConstructor().getDeclaration()
    // Null when the type's declaration is not a ClassDescriptor.
    return declaration as? ClassDescriptor
}
