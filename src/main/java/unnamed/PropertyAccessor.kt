package unnamed

/**
 * Interface for a property accessor.
 *
 * @param T the type of the object containing the property.
 * @param V the type of the property value.
 */
interface PropertyAccessor<T, V> : ReadableProperty<V>, UnaryFunction<T, V> {

    /**
     * Reads the property's value from the given receiver.
     */
    fun get(receiver: T): V

    /**
     * The result is nullable, so callers must handle null.
     */
    fun getDelegate(receiver: T): Any?

    val getter: PropertyGetter<T, V>

    /**
     * Interface for the property getter.
     *
     * @param T the type of the object containing the property.
     * @param V the type of the property value.
     */
    interface PropertyGetter<T, V> : ReadableProperty.PropertyGetterBase<V>, UnaryFunction<T, V>
}
