/*
 * Holds a source sequence and two mapping functions.
 */
package unnamed

class FlatMapSequence<T, R, E>(
    sequence: Sequence<T>,
    transformer: (T) -> R,
    iteratorSelector: (R) -> Iterator<E>
) : Sequence<E> {
    val sequence: Sequence<T>
    val transformer: (T) -> R
    val iteratorSelector: (R) -> Iterator<E>

    /**
     * Each call returns a fresh FlatMapIterator, so iteration repeats as far as the source allows.
     */
    override fun iterator(): Iterator<E> {
        return FlatMapIterator(this)
    }

    init {
        this.sequence = sequence
        this.transformer = transformer
        this.iteratorSelector = iteratorSelector
    }
}
