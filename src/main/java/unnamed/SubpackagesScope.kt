/*
 * Lists the subpackage descriptors of one package. It returns nothing unless the filter includes
 * packages, and nothing for the root package when top-level packages are excluded.
 */
package unnamed

/**
 * A member scope that contains all the subpackages of one package.
 */
class SubpackagesScope(
    private val resolver: TypeArgument,
    private val fromPackage: NodePath
) : MemberScopeBase() {
    override fun getSubpackageNames(): Set<Name> = emptySet()

    override fun getSubpackages(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<ClassDescriptor2> {
        if (!kindFilter.includesKind(DescriptorKindFilter.PACKAGES_MASK)) return emptyList()
        if (fromPackage.value.isRoot() && DescriptorKindExclude.TopLevelPackages in kindFilter.excludes) return emptyList()

        return resolver.getSubPackagesOf(fromPackage, nameFilter).mapNotNull {
            val name = it.value.shortName()
            // Special names and names rejected by the filter are skipped, and packages with no
            // contents are dropped. The result can therefore be shorter than the resolver's list.
            if (!nameFilter(name) || name.isSpecial) return@mapNotNull null

            resolver.getPackage(fromPackage.append(name))
                .takeIf { !it.isEmpty() }
        }
    }

    override fun toString() = "subpackages of $fromPackage from $resolver"
}
