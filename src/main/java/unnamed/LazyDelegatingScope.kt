/*
 * Member scope that delegates to a scope the provider builds from compute; getDelegate invokes
 * that value on every call.
 */
package unnamed

class LazyDelegatingScope(scopeProvider: ScopeProvider, compute: NullaryFunction<out MemberScope>) : DelegatingMemberScope() {
    @JvmField
    val lazyScope = scopeProvider.create(DeferredInvoke(compute, 1))

    override fun getDelegate(): MemberScope = lazyScope()
}
