/*
 * Pairs a tag and a value with an index kept by IndexedHolder.
 */
package unnamed

class Resolved<T>(
    val tag: Int,
    index: Int,
    val value: T
) : IndexedHolder<T>(index)
