/*
 * A property whose value is computed from two arguments of types D and E; both the property and
 * its getter can be called directly with those two arguments.
 */
package unnamed

interface BinaryProperty<D, E, V> : Property<V>, (D, E) -> V {
    val getter: Getter<D, E, V>

    interface Getter<D, E, V> : Property.PropertyGetterBase<V>, (D, E) -> V {
    }
}
