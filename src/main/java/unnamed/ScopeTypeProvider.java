/*
 * Lazily resolves a scope: each invoke calls the holder's supplier, requires a non-null
 * MemberScope, and asks the scope owner to resolve it in DECLARED mode, returning that result.
 */
package unnamed;

public final class ScopeTypeProvider implements Function0 {
    public final ScopeOwner scopeOwner;
    public final ScopeOwner.ScopeHolder holder;

    public ScopeTypeProvider(ScopeOwner scopeOwner, ScopeOwner.ScopeHolder holder) {
        this.scopeOwner = scopeOwner;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        ScopeOwner.ScopeHolder holder = this.holder;
        ScopeProvider.Supplier supplier = holder.provider;
        Property<Object> prop = ScopeOwner.ScopeHolder.properties[1];

        Object scopeObj = supplier.invoke();
        scopeObj.getClass();

        MemberScope typeScope = (MemberScope) scopeObj;
        ScopeSearch.Mode mode = ScopeSearch.Mode.DECLARED;
        return this.scopeOwner.resolve(typeScope, mode);
    }
}
