/*
 * Exposes a fixed scope as scope state that always reports itself inactive.
 */
package unnamed

class ScopeHolder(private val _scope: ActiveScope) : ScopeState {

  override val scope: ActiveScope
    get() = _scope

  override val isActive: Boolean
    get() = false
}
