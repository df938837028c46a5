/*
 * Property delegate that reads its value by this accessor's id from the store of thisRef, which
 * must be an AttributeOwner or the cast throws.
 */
package unnamed

import kotlin.reflect.KProperty

class MapProperty<K, V, T : V>(id: Int) : AttributeOwner.Accessor<K, V, T>(id), ValueDelegate {
    public override operator fun getValue(thisRef: Any?, kProperty: KProperty<*>): Any? {
        val owner = thisRef as AttributeOwner<*, *>
        return owner.store().get(this.id)
    }
}
