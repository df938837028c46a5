/*
 * Member scope that forwards every lookup to the scope given by the abstract delegate property.
 * Subclasses may override the function, variable and descriptor lookups to filter or add results.
 * The name sets and classifier lookup are final, so they always come straight from the delegate.
 * innermostScope walks a chain of such wrappers down to the first scope that is not one.
 */
package unnamed

abstract class DelegatingMemberScope : MemberScope {
    /**
     * Read on each forwarded call. It must not lead back to this scope, or forwarding and
     * innermostScope recurse without end.
     */
    abstract val delegate: MemberScope

    override fun getContributedFunctions(name: Name, location: NoLookupLocation): Collection<SimpleFunctionDescriptor> {
        return delegate.getContributedFunctions(name, location)
    }

    final override fun getFunctionNames(): Set<Name> {
        return delegate.getFunctionNames()
    }

    override fun getContributedVariables(name: Name, location: NoLookupLocation): Collection<PropertyDescriptor> {
        return delegate.getContributedVariables(name, location)
    }

    final override fun getVariableNames(): Set<Name> {
        return delegate.getVariableNames()
    }

    final override fun getContributedClassifier(name: Name, location: NoLookupLocation): ClassifierDescriptor {
        return delegate.getContributedClassifier(name, location)
    }

    override fun getContributedDescriptors(
        kindFilter: DescriptorKindFilter,
        nameFilter: (Name) -> Boolean
    ): Collection<ClassDescriptor2> {
        return delegate.getContributedDescriptors(kindFilter, nameFilter)
    }

    final override fun getClassifierNames(): Set<Name> {
        return delegate.getClassifierNames()
    }

    /**
     * Example: if A delegates to B, and B delegates to a plain scope C, then A.innermostScope is
     * C.
     */
    val innermostScope: MemberScope
        get() = if (delegate is DelegatingMemberScope) {
            (delegate as DelegatingMemberScope).innermostScope
        } else {
            delegate
        }
}
