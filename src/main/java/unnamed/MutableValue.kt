package unnamed

/**
 * A mutable value holder.
 */
interface MutableValue<T> :
    ValueState<T>, Serializable2, Parcelable2 {
    /**
     * Declared var, so implementations must allow assignment as well as reads.
     */
    override var value: T
}
