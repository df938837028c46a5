/*
 * Scope whose active check always returns true and whose self is itself.
 */
package unnamed

class ActiveScope : ScopeBase(), ActiveCheck {
    override val self: ActiveScope get() = this
    override val isActive: Boolean get() = true
}
