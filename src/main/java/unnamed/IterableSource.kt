/*
 * Extensions on ElementSequence. take and transform wrap the sequence lazily, while firstOrNull,
 * last and toList each pull from one fresh iterator.
 */
package unnamed

import java.util.ArrayList

public fun <T> ElementSequence<T>.take(n: Int): ElementSequence<T> {
    require(n >= 0) { "Requested element count $n is less than zero." }
    return when {
        n == 0 -> LimitedSequence(this, 0)
        // A CountLimitedSequence makes its own limited child through getChild instead of being
        // wrapped in another LimitedSequence.
        this is CountLimitedSequence<T> -> getChild(n)
        else -> LimitedSequence(this, n)
    }
}

public fun <T: Any> FilteringElementSequence<T>.firstOrNull(): T? {
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    return iterator.next()
}

public fun <T> ElementSequence<T>.transform(transform: ValueMapper): FilteringElementSequence<*> {
    return FilteringElementSequence(TransformingElementSequence(this, transform), false, SequencePredicate(2))
}

public fun <T> ElementSequence<T>.last(): T {
    val iterator = iterator()
    // last walks the whole sequence, so it never returns on an endless one.
    if (!iterator.hasNext()) throw NoSuchElementException("Sequence is empty.")
    var last = iterator.next()
    while (iterator.hasNext()) {
        last = iterator.next()
    }
    return last
}

public fun <T> ElementSequence<T>.toList(): List<T> {
    val iterator = iterator()
    // An empty sequence gives emptyList and one element gives listOf; only two or more elements,
    // e.g. [a, b, c], build an ArrayList.
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) return listOf(first)
    val list = ArrayList<T>()
    list.add(first)
    while (iterator.hasNext()) {
        list.add(iterator.next())
    }
    return list
}
