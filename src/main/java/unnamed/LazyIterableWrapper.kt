/*
 * Each call to iterator() invokes the factory again and wraps the new iterator in ElementIterator.
 */
package unnamed

internal class LazyIterableWrapper<T>(@JvmField val factory: NullaryFunction<out Iterator<T>>) : Iterable<Element<T>> {
    override fun iterator(): Iterator<Element<T>> {
        return ElementIterator(factory.invoke())
    }
}
