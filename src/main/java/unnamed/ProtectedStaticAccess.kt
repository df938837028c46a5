/*
 * Hidden TypeKey for protected static access. It displays with an inline comment marker and
 * normalizes to ModifierRegistry.BaseAccess.INSTANCE.
 */
package unnamed

class ProtectedStaticAccess(name: String, isHidden: Boolean) : TypeKey(name, isHidden) {

    companion object {
        @JvmField
        val PROTECTED_STATIC = ProtectedStaticAccess("protected_static", true)
    }

    override fun displayName(): String {
        return "protected/*protected static*/"
    }

    override fun normalized(): TypeKey {
        return ModifierRegistry.BaseAccess.INSTANCE
    }
}
