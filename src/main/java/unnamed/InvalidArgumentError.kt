package unnamed

/**
 * An [IllegalArgumentException] with a detail message and an optional cause.
 */
open class InvalidArgumentError : IllegalArgumentException {
    /**
     * The message may be null, as in IllegalArgumentException.
     */
    constructor(s: String?) : super(s)

    constructor(s: String?, cause: Throwable?) : super(s, cause)
}
