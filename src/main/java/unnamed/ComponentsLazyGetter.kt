/*
 * Zero-argument callback that returns a snapshot of the owner's component registry, reading the
 * value afresh on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComponentsLazyGetter(@JvmField val owner: ComponentHost<Any?>) :
    Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return (this.owner.components.value as ComponentRegistry).snapshot()
    }
}
