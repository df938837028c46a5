package unnamed

/** An interface that accepts an object. */
interface Acceptor<O> {
    /** Accepts the object. */
    fun accept(obj: O)
}
