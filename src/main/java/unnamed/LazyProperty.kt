/*
 * Property that can also be invoked as a function, with an invocable getter.
 */
package unnamed

interface LazyProperty<V> : Property<V>, Function0<V> {
    interface Getter<V> : Property.PropertyGetterBase<V>, Function0<V>
    val getter: Getter<V>
}
