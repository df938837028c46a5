/*
 * Flattens the owner's sequence lazily. Each outer element goes through transformer and then
 * iteratorSelector, and the elements of the resulting inner iterator are yielded in order. state
 * caches whether the next element is already located, so hasNext can be called repeatedly without
 * advancing.
 */
package unnamed

class FlatMapIterator<T, R, E>(owner: FlatMapSequence<T, R, E>) : Iterator<E> {
    val owner: FlatMapSequence<T, R, E>
    val iterator: Iterator<T>
    var itemIterator: Iterator<E>?

    // 0 - next item not computed yet, 1 - next item ready, 2 - no more items
    var state = 0

    init {
        this.owner = owner
        iterator = owner.sequence.iterator()
        itemIterator = null
    }

    /**
     * Returns true with state 1 once some inner iterator has an element, and false with state 2
     * when the outer iterator runs dry.
     */
    fun calcNext(): Boolean {
        // check current iterator
        var itemIterator: Iterator<E>? = itemIterator
        if (itemIterator != null && itemIterator.hasNext()) {
            state = 1
            return true
        }
        // Empty inner iterators are skipped; for example, if outer [a, b] maps a to nothing and b
        // to [1], only 1 is yielded.
        while (iterator.hasNext()) {
            // check next iterator
            itemIterator = owner.iteratorSelector(owner.transformer(iterator.next()))
            if (itemIterator.hasNext()) {
                this.itemIterator = itemIterator
                state = 1
                return true
            }
        }
        state = 2
        this.itemIterator = null
        return false
    }

    override fun hasNext(): Boolean {
        return when (state) {
            1 -> true
            2 -> false
            else -> {
                // 0
                calcNext()
            }
        }
    }

    override fun next(): E {
        // Calling next without hasNext still locates the element; past the end it calls
        // Failures.noSuchElement.
        if (state == 2 || state == 0 && !calcNext()) {
            Failures.noSuchElement()
            return null as E
        }
        // Resetting to 0 makes the next hasNext check the current inner iterator again before
        // pulling another outer element.
        state = 0
        val itemIterator = itemIterator
        return itemIterator!!.next()
    }
}
